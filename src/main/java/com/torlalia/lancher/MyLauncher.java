/*
 * Routes activity launches that return a result, and runtime permission requests, through a
 * headless MyRouter fragment attached to the caller's activity, so results come back as callbacks
 * instead of through the activity's own result methods. Each init looks the router up by tag and
 * adds one only if none is found, so launchers made on the same activity share one fragment.
 * Requests are handed to that router, which holds the pending callbacks until the framework
 * delivers results.
 */
package com.torlalia.lancher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class MyLauncher {
    /**
     * Static, so the tag passed to any init call replaces it for every later lookup and add,
     * including later plain init calls.
     */
    private static String TAG = "MyLauncher";
    private MyRouter mRouterFragment;
    private Context mContext;

    public static MyLauncher init(Fragment fragment){
        // The fragment must be attached, since getActivity returns null otherwise.
        return init(fragment.getActivity());
    }

    public static MyLauncher init(FragmentActivity activity){
        return new MyLauncher(activity,TAG);
    }

    public static MyLauncher init(FragmentActivity activity,String tag){
        return new MyLauncher(activity,tag);
    }

    private MyLauncher(FragmentActivity activity,String tag){
        this.TAG = tag;
        this.mContext = activity;
        mRouterFragment = getRouterFragment(activity);
    }

    private MyRouter getRouterFragment(FragmentActivity activity) {
        MyRouter myRouter = findRouterFragment(activity);
        if(myRouter == null){
            myRouter = MyRouter.newInstance();
            if(activity instanceof FragmentActivity){
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // commitAllowingStateLoss lets the add go ahead even after the activity has saved
                // its state, but then the add may be missing if that saved state is restored.
                fragmentManager.beginTransaction().add(myRouter,TAG).commitAllowingStateLoss();
                // Runs the add at once when the manager is idle so findFragmentByTag sees the router
                // on the next init and the fragment is attached before a request uses it; while the
                // manager is already executing transactions, the add runs after them.
                try {
                    fragmentManager.executePendingTransactions();
                } catch (IllegalStateException e) {
                    // Already executing transactions; the committed add is applied when they finish.
                }
            }
        }
        return myRouter;
    }

    /**
     *获取创建的 MyRouter
     */
    private MyRouter findRouterFragment(FragmentActivity activity) {
        return (MyRouter) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }


    //0、定义一个接口Callback，用于传回
    public interface Callback{
        void onActivityResult(int resultCode,Intent data);
    }

    public interface PermissionCallBack{
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    public void startActivityForResult(Class<?> cls, Callback callback){
        Intent intent = new Intent(mContext,cls);
        startActivityForResult(intent,callback);
    }

    public void startActivityForResult(Intent intent, Callback callback){
        if(mRouterFragment == null){
            throw new RuntimeException("please do init first!");
        }
        mRouterFragment.startActivityForResult(intent,callback);
    }


    public void requestPermission(String[] permissions, PermissionCallBack callBack){
        if(mRouterFragment == null){
            throw new RuntimeException("please do init first!");
        }
        boolean isNeedShowRationalePermission = false;
        List<String> deniedPermissions = new ArrayList<>();
        // Kept index by index with permissions, so callers read results in the order they asked.
        int[] granted = new int[permissions.length];
        int N = permissions.length;
        for(int i=0; i<N;i++){
            if(ContextCompat.checkSelfPermission(mRouterFragment.getContext(),permissions[i])!= PackageManager.PERMISSION_GRANTED){
                // Once true, the short-circuit skips further rationale checks.
                isNeedShowRationalePermission = isNeedShowRationalePermission
                        || ActivityCompat.shouldShowRequestPermissionRationale(mRouterFragment.getActivity(),permissions[i]);
                deniedPermissions.add(permissions[i]);
                granted[i] = PackageManager.PERMISSION_DENIED;
            }else {
                granted[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        // If any denied permission calls for a rationale, no system dialog is shown and the caller
        // gets the current states. Example: A granted, B denied with rationale, so the callback
        // gets {GRANTED, DENIED} at once.
        if(isNeedShowRationalePermission){
            if(callBack != null)
                callBack.onRequestPermissionsResult(permissions,granted);
        }else if (deniedPermissions.isEmpty()){
            if(callBack != null)
                callBack.onRequestPermissionsResult(permissions,granted);
        }else {
            // Passes the full array, not only deniedPermissions. Example: A granted, B denied with
            // no rationale, so both A and B are requested.
            mRouterFragment.requestPermission(permissions,callBack);
        }
    }
}
