/*
 * Activity base that owns an MVP presenter. onCreate gets it from getPresenterImp once, attaches
 * the activity, runs its onCreate and passes it the intent extras; onDestroy runs its onDestroy
 * and then detaches it.
 */
package com.dallelin.base;

import android.os.Bundle;

import com.dallelin.mvp.BasePresenter;

public abstract class MvpBaseActivity<T extends BasePresenter> extends MyAbsBaseActivity {
    protected T presenterImp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a presenter a subclass set before onCreate; a null from getPresenterImp skips
        // every presenter call.
        if(presenterImp==null){
            presenterImp=getPresenterImp();
        }
        if(presenterImp!=null){
            presenterImp.onAttch(this);
            presenterImp.onCreate();
            if(getIntent()!=null)
                presenterImp.getDataFormBundle(getIntent().getExtras());
        }
    }

    public abstract T getPresenterImp();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenterImp!=null){
            detachPresenter();
        }
    }

    public void  detachPresenter(){
        if(presenterImp!=null){
            presenterImp.onDestroy();
            presenterImp.onDetach();
        }
    }
}
