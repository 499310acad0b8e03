/*
 * Serves a web page's request to pick photos, videos or documents, and returns the chosen content
 * URIs to the page through the JS bridge. process parses the JSON parameter and, on the UI thread,
 * sends ALBUM requests to the image picker and DOCUMENT requests to a system chooser built from a
 * semicolon-joined MIME list, each after a storage-permission check. The isImage and isVideo flags
 * and the type string are kept in fields so that the permission callback can resume the same
 * request. Each outcome ends in doCallBack, which wraps either the success URIs or a numeric error
 * code for the page's callback.
 */
package com.torlalia.jsbridge.device;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.utils.WeChatPresenter;
import com.torlalia.lancher.MyLauncher;
import com.torlalia.util.PermissionListener;
import com.torlalia.util.StorageUtils;
import com.dallelin.utils.StringUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 选择文件拍照的功能
 */
public class SelectFileFunc extends BaseNativeJsFunc  implements BaseJsBridge.PermissionCallBack, BaseJsBridge.ActivityCallBack {

    private static final String    ALBUM     = "ALBUM";     //拍照选择
    private static final String    DOCUMENT     = "DOCUMENT";   //文件选择
    private static final String    IMAGE     = "IMAGE";  //文件选择
    private static final String    VIDEO     = "VIDEO";  //文件选择
    public static final String    PPT     = "PPT";
    public static final String    PDF     = "PDF";
    public static final String    TXT     = "TXT";
    public static final String    DOC     = "DOC";
    public static final String    XLS     = "XLS";
    /**
     * Semicolon-separated MIME types built in process and split again in startSelectIntent; the
     * permission callback for request code 47 also reads it.
     */
    private String type;
    private boolean isImage;
    private boolean isVideo;

    public static String getMimeName(String key){
        if (StringUtil.isQualsStr(PDF, key)){
            return "application/pdf" ;
        }else  if (StringUtil.isQualsStr(PPT, key)){
            return  "application/vnd.ms-powerpoint";
        }else   if (StringUtil.isQualsStr(TXT, key)){
            return  "text/plain";
        }else   if (StringUtil.isQualsStr(DOC, key)){
            return  "application/msword";
        }else   if (StringUtil.isQualsStr(XLS, key)){
            return  "application/vnd.ms-excel";
        }else   if (StringUtil.isQualsStr(IMAGE, key)){
            return  "image/*";
        }else  if (StringUtil.isQualsStr(VIDEO, key)){
            return  "video/*";
        }else{
            return  "*/*";
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
//存储权限
        boolean b = true;
        // b stays true only if every entry is granted; once one is denied it stays false. An empty
        // result array leaves it true.
        for (int i = 0; i <grantResults.length ; i++) {
            if (b&&  grantResults[i]==PackageManager.PERMISSION_GRANTED){
                b=true;
            }else {
                b=false;
            }
        }
        // On denial the page gets error -1, and the method returns before the removal below.
        if (!b){
            doCallBack(false,-1,null,"\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
            return;
        }
        // Code 46 resumes an album pick with the stored flags and a limit of one; code 47 resumes
        // a document pick with the stored type.
        if (requestCode==46)
            takePicture(isImage, isVideo, 1);
        if (requestCode==47){
            takeFile(type);
        }
        getJsBridge().removePermissionCallBack(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 45 is handled, and only the single URI from getData is reported; a
        // missing intent or URI becomes error -2.
        if (requestCode==45){
            try {
                if (data == null || data.getData() == null) {
                    if (getCallBack() != null) {
                        doCallBack(false,-2,null,"\u6ca1\u6709\u9009\u62e9\u4efb\u4f55\u6587\u4ef6");
                    }
                } else {
                    Uri[] uri = new Uri[]{data.getData()};
                    Toast.makeText(getJsBridge().getmActivity(),"\u6709\u6587\u4ef6\u9009\u62e9"+uri[0].toString(),Toast.LENGTH_SHORT).show();
                    if (getCallBack() != null) {
                        List<String> list = new ArrayList<>();
                        list.add(uri[0].toString());
                        doCallBack(true,0,list,"");
                    }
                }

            }catch (Exception e){
                // A failure here is only shown as a toast; the page gets no callback.
                Toast.makeText(getJsBridge().getmActivity(),StringUtil.isEmpty(e.getMessage())?"\u7cfb\u7edf\u5f02\u5e38":e.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // Runs after both the success and failure paths, so the bridge stops routing activity
            // results here.
            getJsBridge().removeCallBack(this);
        }
    }

    @Override
    public void process(String param) {
        try {
            JSONObject  jsonObject = new JSONObject(param);
            // optString yields an empty string for an absent key, which sends sourceType to the -4
            // branch and treats a missing mimeType as any type.
            final String sourceType = jsonObject.optString("sourceType");
            final String mimeType = jsonObject.optString("mimeType");

            // The pickers and toasts start from the activity, so the work is posted to the UI
            // thread. Exceptions thrown inside the Runnable run later and are not caught by the
            // surrounding try.
            getJsBridge().getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StringUtil.isQualsStr(sourceType,ALBUM)){//拍照选择
                        // No mimeType means both images and videos. Otherwise each comma-separated
                        // entry matching IMAGE or VIDEO sets its flag and other entries are
                        // skipped, e.g. "IMAGE,PDF" sets only isImage.
                        if (StringUtil.isEmpty(mimeType)){
                            isImage=true;
                            isVideo=true;
                        }else{
                            String [] mimeTypes =mimeType.split(",");
                            for (String s : mimeTypes) {
                                if (StringUtil.isQualsStr(s,IMAGE)){
                                    isImage = true;
                                }
                                if (StringUtil.isQualsStr(s,VIDEO)){
                                    isVideo = true;
                                }
                            }
                        }
                        // A limit of one picked item is passed.
                        takePhone(isImage,isVideo,1);
                    }else if(StringUtil.isQualsStr(sourceType,DOCUMENT)){ //文件选择
                        type="";
                        if (StringUtil.isEmpty(mimeType))
                            type = "*/*";
                        else{
                            // Example: "PDF,DOC" builds " application/pdf application/msword",
                            // which the trim and replace turn into
                            // "application/pdf;application/msword". The MIME strings contain no
                            // spaces, so the space works as a separator.
                            for (String s : mimeType.split(",")) {
                               type+= ("" +" "+ getMimeName(s));
                            }
                           type = type.trim().replace(" ", ";");
                        }
                        takeFile(type);
                    }else{
                        // Any sourceType other than ALBUM or DOCUMENT is reported as error -4.
                        doCallBack(false,-4,null,"sourceType\u9519\u8bef");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // JSON parse failures, such as a param that is not a JSON object, are reported as
            // error -3.
            doCallBack(false,-3,null,"\u5185\u90e8\u7a0b\u5e8f\u5f02\u5e38");
        }

    }

    /**
     *
     * @param isImage 是否选择图片
     * @param isVideo 是否选择视频
     * @param maxNum 选择的最大数目
     */
    private void takePhone(final boolean isImage, final boolean isVideo, final int maxNum){
        // Image picking waits for the storage permission; a refusal becomes error -1.
        StorageUtils.checkStoragePermission(getJsBridge().getmActivity(), new PermissionListener() {
            @Override
            public void OnPermissionCallBack(boolean permissionState, String msg) {
                if (permissionState){
                    takePicture(isImage,isVideo,maxNum);
                }else{
                    doCallBack(false,-1,null,"\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u5b58\u50a8\u6587\u4ef6\u7ba1\u7406\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
                }
            }
        });

    }

    /**
     *
     * @param isImage 是否选择图片
     * @param isVideo 是否选择视频
     * @param maxNum 选择的最大数目
     */
    private void takePicture(final boolean isImage, final boolean isVideo, final int maxNum){
        // The set starts as the image types and gains the video types when both flags are set;
        // with only isVideo it is the video set alone.
        Set<MimeType> mimeTypes = null;
        if (isImage){
            mimeTypes =MimeType.ofImage();
        }
        if (isVideo){
            if (mimeTypes==null){
                mimeTypes =MimeType.ofVideo();
            }else{
                mimeTypes.addAll(MimeType.ofVideo());
            }
        }
         // GIF files are filtered out even when images are requested. On completion each item's
         // URI is sent back as a string, and an empty or null list becomes error -2.
         ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount( maxNum)//最大选择数
                 .mimeTypes(mimeTypes)// mimeTypes: 需要选择的文件类型，比如只选择图片，视频，音频等
                 .filterMimeTypes(MimeType.GIF)//需要排除的文件类型
                .pick( getJsBridge().getmActivity(),
                         new OnImagePickCompleteListener() {//监听选择结果
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {

                        if (items!=null&&items.size()>0){
                            List<String> list =new ArrayList<>();
                            for (ImageItem item : items) {
                                Uri uritmp = item.getUri();
                                list.add(uritmp.toString());
                            }
                            doCallBack(true,0,list,null);
                        }else{
                            if (getCallBack()!=null){
                               doCallBack(false, -2, null,"\u6ca1\u6709\u9009\u62e9\u6587\u4ef6");
                            }
                        }
                    }
                });
    }

    /**
     * The document chooser also waits for storage permission; startSelectIntent reads the type
     * field set in process.
     */
    private void takeFile(final String mimeTypes){//启动
        StorageUtils.checkStoragePermission(getJsBridge().getmActivity(), new PermissionListener() {
            @Override
            public void OnPermissionCallBack(boolean permissionState, String msg) {
                if (permissionState){
                    startSelectIntent();
                }else{
                    doCallBack(false,-1,null,"\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u5b58\u50a8\u6587\u4ef6\u7ba1\u7406\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
                }
            }
        });
    }

    private void startSelectIntent(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, type.split(";"));
        Intent destIntent = Intent.createChooser(intent, "File Browser");
        // The result comes back through MyLauncher's callback rather than through this class's
        // onActivityResult. Only the single getData URI is returned, and no intent or URI becomes
        // error -2.
        MyLauncher.init(getJsBridge().getmActivity()).startActivityForResult(destIntent, new MyLauncher.Callback() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                if (data == null || data.getData() == null) {
                    if (getCallBack() != null) {
                        doCallBack(false,-2,null,"\u6ca1\u6709\u9009\u62e9\u6587\u4ef6");
                    }
                    return;
                }
                Uri[] uri = new Uri[]{data.getData()};
                if (getCallBack() != null) {
                    List<String> list = new ArrayList<>();
                    list.add(uri[0].toString());
                    doCallBack(true,0,list,"");
                }

            }
        });

    }

    /**
     * Success replies carry the URI list under "result" on top of getSuccess. Failures carry the
     * error code as a string with the message, e.g. -2 becomes "-2". Any exception while building
     * or sending the reply is shown as a toast instead.
     */
    private void doCallBack(boolean isOk,int errorCode,List<String> fileUri,String msg){
        try {
            JSONObject reJsonObj =null;
            if (isOk){
                reJsonObj = getSuccess();
                reJsonObj.put("result",(Object) JsonUils.listToJSonArray(fileUri));
            }else {
                reJsonObj = getFailMsg(errorCode+"",msg);
            }
            getJsBridge().callBackHtmlVaule(getCallBack(), reJsonObj);
        }catch (Exception e){
            Toast.makeText(getJsBridge().getmActivity(), StringUtil.isEmpty(e.toString())?"json\u95ee\u9898":e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

}
