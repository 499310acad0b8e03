/*
 * Serves three JS contact actions: adding a contact, returning the whole contact list, and letting
 * the user pick one phone entry. On API 23 and above, each action first goes through
 * MyPermissionUtils with the CONTACT group; below that, the work runs directly. Outcomes go to the
 * page's callback as a success object (with name and phone added for a pick) or as a fail message.
 * The list goes back as a Gson-serialized ResultBean with code 0.
 */
package com.torlalia.jsbridge.device;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.bean.ContactInfoBean;
import com.torlalia.jsbridge.bean.ResultBean;
import com.torlalia.jsbridge.utils.ContactUtils;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.lancher.MyLauncher;
import com.dallelin.utils.StringUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 手机联系人相关
 */
public class ContactFunc extends BaseNativeJsFunc {

    @Override
    public void process(String data) {
        switch (getAction()) {
            case "device.addContact":
                try {
                    // Input is read with org.json, so a missing key yields an empty string from
                    // optString, which the emptiness checks below catch.
                    JSONObject jsonObject = new JSONObject(data);
                    final String contactName = jsonObject.optString("contactName");
                    final String contactPhone = jsonObject.optString("contactPhone");
                    // The name is checked before the phone, so when both are empty only the name
                    // error is returned.
                    if (StringUtil.isEmpty(contactName)) {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误：联系人为空"));
                        return;
                    }
                    if (StringUtil.isEmpty(contactPhone)) {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误：联系电话为空"));
                        return;
                    }
                    // Runtime permissions start at API 23 (M); on older devices contact access
                    // comes with installation, so the insert runs directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "CONTACT", new MyPermissionUtils.PermissionCallBack() {
                            @Override
                            public void OnPermissionCallBack(boolean openFlag, String message) {
                                if (openFlag) {
                                    // The insert and its success reply are posted to the bridge
                                    // handler instead of running on the permission callback's
                                    // thread.
                                    getJsBridge().getmHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ContactUtils.addContact(getJsBridge().getContext(), contactName, contactPhone);
                                            getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                                        }
                                    });
                                } else {
                                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("使用该功能需授权通讯录权限，请到“设置”>“应用”>“权限”中配置权限。"));
                                }
                            }
                        });
                    } else {
                        getJsBridge().getmHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ContactUtils.addContact(getJsBridge().getContext(), contactName, contactPhone);
                                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                            }
                        });
                    }

                } catch (Exception e) {
                    // A payload that fails to parse as JSON ends here with a stack trace and no
                    // callback to the page.
                    e.printStackTrace();
                }

                break;
            case "device.getContact":
                // Same version check as above, written as the numeric level 23.
                if (Build.VERSION.SDK_INT >= 23) {
                    MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "CONTACT", new MyPermissionUtils.PermissionCallBack() {
                        @Override
                        public void OnPermissionCallBack(boolean openFlag, String message) {
                            if (openFlag) {
                                List<ContactInfoBean> contactList = ContactUtils.getContactList(getJsBridge().getContext());
                                ResultBean resultBean = new ResultBean();
                                resultBean.setCode(0);
                                resultBean.setMessage("success");
                                resultBean.setData(contactList);
                                // The list is sent as JSON text through callBackHtml, while
                                // failures go through callBackHtmlVaule with an object.
                                getJsBridge().callBackHtml(getCallBack(), new Gson().toJson(resultBean));
                            } else {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("使用该功能需授权通讯录权限，请到“设置”>“应用”>“权限”中配置权限。"));
                            }
                        }
                    });
                } else {
                    List<ContactInfoBean> contactList = ContactUtils.getContactList(getJsBridge().getContext());
                    ResultBean resultBean = new ResultBean();
                    resultBean.setCode(0);
                    resultBean.setMessage("success");
                    resultBean.setData(contactList);
                    getJsBridge().callBackHtml(getCallBack(), new Gson().toJson(resultBean));
                }
                break;
            case "device.selectContact":
                if (Build.VERSION.SDK_INT >= 23) {
                    MyPermissionUtils.checkPermission(getJsBridge().getmActivity(), "CONTACT", new MyPermissionUtils.PermissionCallBack() {
                        @Override
                        public void OnPermissionCallBack(boolean openFlag, String message) {
                            if (openFlag) {
                                // Picking starts an activity, so it is moved onto the UI thread;
                                // the pre-23 branch calls it on the current thread.
                                getJsBridge().getmActivity().runOnUiThread(ContactFunc.this::selectContact);
                            } else {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("使用该功能需授权通讯录权限，请到“设置”>“应用”>“权限”中配置权限。"));
                            }
                        }
                    });
                } else {
                    selectContact();
                }
                break;
        }
    }

    /**
     * Opens the system picker over phone entries and, through MyLauncher's result callback, reads
     * the chosen row's number and display name. A null result intent is treated as no pick.
     */
    private void selectContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        MyLauncher.init(getJsBridge().getmActivity()).startActivityForResult(intent, new MyLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (data != null) {
                    Uri contactData = data.getData();
                    String[] PHONES_PROJECTION = new String[]{
                            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME
                    };
                    // The returned URI points at the chosen phone row, and only the cursor's first
                    // row is read.
                    Cursor cursor = getJsBridge().getmActivity().getContentResolver().query(contactData, PHONES_PROJECTION, null, null, null);
                    // A null or empty cursor also reports that no contact was chosen.
                    if (cursor != null && cursor.moveToFirst()) {
                        int phoneNumberIndex = cursor.getColumnIndex(PHONES_PROJECTION[0]);
                        int phoneNameIndex = cursor.getColumnIndex(PHONES_PROJECTION[1]);
                        String phoneNumber = cursor.getString(phoneNumberIndex);
                        String phoneName = cursor.getString(phoneNameIndex);
                        // The cursor is closed before the callback, so it is released even if the
                        // callback throws.
                        cursor.close();
                        // 将选中的联系人姓名与电话返回给js
                        getJsBridge().callBackHtmlVaule(getCallBack(), addParams(addParams(getSuccess(), "contactPhone", phoneNumber), "contactName", phoneName));
                    } else {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("没有选择联系人"));
                    }
                } else {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("没有选择联系人"));
                }
            }
        });
    }


}
