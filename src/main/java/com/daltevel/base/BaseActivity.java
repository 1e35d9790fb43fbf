/*
 * Base screen that wires a data-binding layout, window transitions, an optional toolbar, RxJava
 * subscriptions, optional ad control, a gray-theme content root, a progress dialog and route
 * display. onCreate sets the transition, inflates layoutId(), binds it and sets up the helpers
 * before it calls initView. routeLine lazily creates one MapRouteFragment over the content area.
 * onDestroy releases that fragment together with the subscriptions, the ad control and the dialog.
 * Back presses pop the fragment back stack before they finish the screen.
 */
package com.daltevel.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevel.R;
import com.daltevel.model.NavigationType;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.frag.MapRouteFragment;
import com.daltevel.utils.SpUtils;
import com.yingyongduoduo.ad.ADControl;
import com.yingyongduoduo.ad.config.AdUrlChecker;

import io.reactivex.disposables.CompositeDisposable;

/**
 * BaseActivity
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity implements DataStateListener {

    /**
     * Bound from the inflated layoutId() view in onCreate. It stays null until then.
     */
    public V viewBinding;
    public CompositeDisposable compositeDisposable;
    public ADControl adControl;
    /**
     * These instance constants are the values setTransitionType may return. NOT_TRANS turns window
     * transitions off.
     */
    public int SLIDE_TRANS = 1;
    public int FADE_TRANS = 2;
    public int EXPLODE_TRANS = 3;
    public int NOT_TRANS = -1;
    /**
     * Always replaced by setTransitionType() at the start of onCreate.
     */
    private int transitionType = SLIDE_TRANS;
    /**
     * Created by the first routeLine call and reused by later calls. It is released and dropped in
     * onDestroy.
     */
    private MapRouteFragment mapRouteFragment;
    private ProgressDialog progressDialog;

    /**
     * 获取布局Id
     *
     * @return 授予布局id
     */
    protected abstract int layoutId();


    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * Subclasses override this to choose a transition. Any value other than the constants falls
     * back to the slide transition, and NOT_TRANS skips the setup.
     */
    public int setTransitionType() {
        return FADE_TRANS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and setContentView, because Window.requestFeature must
        // be called before any content is added.
        transitionType = setTransitionType();
        if (NOT_TRANS != transitionType) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                Transition transition;
                if (transitionType == SLIDE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                } else if (transitionType == FADE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.fade);
                } else if (EXPLODE_TRANS == transitionType) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
                } else {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                }
                // The same transition serves exit, enter and reenter.
                getWindow().setExitTransition(transition);
                getWindow().setEnterTransition(transition);
                getWindow().setReenterTransition(transition);
            }
        }
        // Saved fragments are dropped before super.onCreate restores them, since screens add their
        // own again. They sit in the saved-state registry's bundle under the fragments key.
        if (savedInstanceState != null && savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") != null) {
            savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key").remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The layout is inflated with no parent, so setContentView attaches it and
        // DataBindingUtil.bind can bind its root.
        View contentView = LayoutInflater.from(this).inflate(layoutId(), null);
        setContentView(contentView);
        viewBinding = DataBindingUtil.bind(contentView);
        compositeDisposable = new CompositeDisposable();
        // An ADControl exists only when a subclass returns true from isUserADControl. Otherwise
        // adControl stays null.
        if (isUserADControl()) {
            adControl = new ADControl();
        }
        // The toolbar is optional. When present, it becomes the action bar with an empty title,
        // and its navigation icon goes through onBackPressed, so open fragments are popped first.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        // initView runs last, so subclasses can use viewBinding, compositeDisposable and
        // adControl.
        initView();
    }


    /**
     * 是否使用AdControl
     *
     * @return default
     */
    public boolean isUserADControl() {
        return false;
    }

    private boolean isGrayTheme() {
        return AdUrlChecker.isGrayTheme();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // This is checked for every inflated view, not once per screen.
        if (isGrayTheme()) {
            try {
                if ("FrameLayout".equals(name)) {
                    // 把内容根布局替换为灰色布局
                    int n = attrs.getAttributeCount();
                    for (int i = 0; i < n; i++) {
                        String attrName = attrs.getAttributeName(i);
                        String attrValue = attrs.getAttributeValue(i);
                        if (attrName.equals("id")) {
                            // The id attribute value arrives as '@' followed by the numeric id.
                            // substring(1) drops the '@' before parsing. Any failure is printed
                            // and falls through to the default view creation.
                            int id = Integer.parseInt(attrValue.substring(1));
                            String idVal = getResources().getResourceName(id);
                            if ("android:id/content".equals(idVal)) {
                                return new GrayFrameLayout(context, attrs);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onCreateView(name, context, attrs);
    }




    /**
     * Does nothing when the layout has no centerTitle view.
     */
    public void setCenterTitle(String title) {
        TextView centerTitle = findViewById(R.id.centerTitle);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
    }

    /**
     * The value goes to setBackgroundResource, so it must be a resource id, not a packed color.
     */
    public void setTitleBackground(int color) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundResource(color);
        }
    }


    /**
     * Activity onDestroy方法。子类中如果需要调用，请一定要先调用super. onDestroy()
     */
    @Override
    protected void onDestroy() {
        // The subscriptions are disposed, the ad control is destroyed, the route fragment is
        // released and the dialog is dismissed. Fields are nulled so later calls in this method
        // see nothing left to release.
        super.onDestroy();
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (null != this.adControl) {
            this.adControl.destroy();
            this.adControl = null;
        }
        if (null != mapRouteFragment) {
            mapRouteFragment.release();
        }
        mapRouteFragment = null;
        hideProgress();
    }


    @Override
    public void onMessage(String data) {
        // Closes any progress dialog before it shows the message as a short toast.
        hideProgress();
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }

    /**
     * 通用处理
     *
     * @param data 提示信息
     */
    public void onResult(int tag, String data) {
        // The tag is ignored, and every result goes to onMessage.
        onMessage(data);
    }

    @Override
    public void onNoData(String data) {
        hideProgress();
    }

    @Override
    public void onShowData(String data) {
        hideProgress();
    }

    public void close() {
        this.finish();
    }

    /**
     * 跳转Activity
     *
     * @param cls  目标Activity
     * @param data Bundle
     */
    protected void openActivity(Class<?> cls, Bundle data, boolean isFinish) {
        // The Bundle extras are copied only when they are non-null. With isFinish, this screen
        // finishes right after the start.
        Intent intent = new Intent(this, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
        if (isFinish) {
            this.finish();
        }
    }

    public Bundle getExtras() {
        Intent intent = getIntent();
        // Null when there is no intent or the intent carries no extras.
        return intent != null ? intent.getExtras() : null;
    }

    /**
     * Each screen has its own dialog. It is built on the first call after hideProgress and reused
     * by a further call, so one hideProgress dismisses it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulling the field after each dismiss makes the next showProgress build a new dialog.
        progressDialog = null;
    }

    protected void showAlertDialog(String title, String message,
                                   DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // A button is added only for a non-null listener, so passing two nulls shows a dialog with
        // no buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        if (positive != null) {
            builder.setPositiveButton("确定", positive);
        }
        if (negative != null) {
            builder.setNegativeButton("取消", negative);
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public boolean canBack() {
        // With entries on the back stack, one is popped and false is returned, so the screen
        // stays. true is returned only when the stack is empty.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            getSupportFragmentManager().popBackStack();
            return false;
        }
        return true;

    }

    @Override
    public void onBackPressed() {
        if (canBack()) {
            super.onBackPressed();
        }
    }


    /**
     * A null type makes the three-argument overload pick the saved route type.
     */
    public void routeLine(PoiBean start, PoiBean end) {
        routeLine(null, start, end);
    }

    /**
     * @param start 起点
     * @param end   终点
     */
    public void routeLine(NavigationType type, PoiBean start, PoiBean end) {
        if (type == null) {
            // Reads "routeType" from SpUtils with a default of 0. A stored value that matches no
            // listed type falls back to DRIVE.
            int routeType = (int) SpUtils.get("routeType", 0);
            if (routeType == NavigationType.DRIVE.getInt()) {
                type = NavigationType.DRIVE;
            } else if (routeType == NavigationType.BUS.getInt()) {
                type = NavigationType.BUS;
            } else if (routeType == NavigationType.WALK.getInt()) {
                type = NavigationType.WALK;
            } else {
                type = NavigationType.DRIVE;
            }
        }
        Bundle args = new Bundle();
        args.putParcelable("start", start);
        args.putParcelable("end", end);
        args.putSerializable("type", type);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the first call creates the fragment. Later calls pass new start, end and type to
        // the same instance through updateArguments.
        if (mapRouteFragment == null) {
            mapRouteFragment = MapRouteFragment.newInstance();
            mapRouteFragment.setArguments(args);
        } else {
            mapRouteFragment.updateArguments(args);
        }


        if (!mapRouteFragment.isAdded()) {

            // The first show adds the fragment over the whole content area with a back-stack
            // entry, so Back removes it through canBack.
            transaction.add(android.R.id.content, mapRouteFragment).addToBackStack("mapRouteFragment");
        } else {
            transaction.show(mapRouteFragment);
        }

        // commitAllowingStateLoss lets a call made after the state is saved go through instead of
        // throwing.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }


}
