/*
 * Base fragment that inflates and binds its layout once and keeps that root view across view
 * recreation. It also gives subclasses RxJava subscription tracking, optional ad control and
 * EventBus registration, a progress dialog and location-permission prompts. onCreateView runs
 * initView only for the first inflation. onDestroyView closes the dialog, clears subscriptions and
 * unregisters from EventBus. Permission prompts show a confirm dialog first and request fine and
 * coarse location only on confirm.
 */
package com.daltevel.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.permissions.core.OnPermissionCallback;
import com.permissions.core.PermissionHelper;
import com.yingyongduoduo.ad.ADControl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * BaseFragment
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment implements DataStateListener {
    /**
     * Holds the first inflated view for the fragment's lifetime, so later views reuse it instead
     * of inflating again.
     */
    private View rootView;
    public V viewBinding;
    public CompositeDisposable compositeDisposable;
    /**
     * Created once, with the first view, when useAdControl() returns true.
     */
    public ADControl adControl;

    private ProgressDialog progressDialog;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation, adControl creation and initView run only the first time. A reused rootView
        // skips them all.
        if (rootView == null) {
            rootView = inflateLayout(getLayoutId(), container, getActivity());
            if (useAdControl()) {
                adControl = new ADControl();
            }
            initView();
        } else {
            // A reused root can still be attached to its previous container. It is detached first,
            // because a view may have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Registered with every view, as onDestroyView unregisters with every view.
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
        return rootView;

    }

    /**
     * 获取布局Id
     *
     * @return 授予布局id
     */

    public abstract int getLayoutId();

    /**
     * 是否使用AdControl
     *
     * @return default
     */
    public boolean useAdControl() {
        return false;
    }

    /**
     * 是否使用eventBus
     *
     * @return default
     */
    public boolean needsEventBus() {
        return false;
    }


    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 判断位置权限
     */
    public boolean hasLocationPermission() {
        // Only coarse location is checked. A grant of it alone returns true.
        int ret = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return ret == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 展开布局
     *
     * @param resId     id
     * @param root      根布局
     * @param context   上下文
     * @return 布局View
     */
    @SuppressLint("ResourceType")
    protected View inflateLayout(@LayoutRes int resId, ViewGroup root, Context context) {
        // The view is not attached here. The fragment framework adds the returned view to the
        // container.
        View view = LayoutInflater.from(context).inflate(resId, root, false);
        return bindView(view);
    }

    /**
     * 绑定View
     *
     * @param view View
     * @return 绑定的view
     */
    protected View bindView(View view) {
        // A null view leaves viewBinding unchanged.
        if (view == null) {
            return null;
        }
        viewBinding = DataBindingUtil.bind(view);
        return view;
    }

    /**
     * 添加订阅，在onDestroyView时统一释放
     *
     * @param disposable disposable
     */
    public void addDisposable(Disposable disposable) {
        // The field is created lazily on the first added subscription. onDestroyView disposes
        // what it holds but keeps it usable, so a recreated view can add to it again.
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }


    /**
     * 弹出定位权限申请提示框
     */
    public void requestLocationPermission2() {
        // Confirming the dialog requests both location permissions. A partial grant shows a toast,
        // and a permanent denial opens the permission settings. Cancelling does nothing, and no
        // caller is told the outcome.
        showAlertDialog("权限申请", "感谢使用，该功能需要申请定位权限，请授予应用获取定位权限，否则您无法正常使用，谢谢您的支持。", (dialog, which) -> PermissionHelper.with(requireActivity()).permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            Toast.makeText(requireActivity(), "获取权限失败，请到应用详情开启位置权限", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            PermissionHelper.openPermissionSettings(requireActivity(), permissions);
                        }
                    }
                }), (dialog, which) -> {

        });
    }

    public void requestLocationPermissionWithCallback(@Nullable PermissionCallback callback) {
        // The callback gets true only when all requested permissions are granted and false when
        // the dialog is cancelled. After a partial grant or a denial, it is not called at all.
        showAlertDialog("权限申请", "感谢使用，该功能需要申请定位权限，请授予应用获取定位权限，否则您无法正常使用，谢谢您的支持。", (dialog, which) -> PermissionHelper.with(requireActivity()).permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            Toast.makeText(requireActivity(), "获取权限失败，请到应用详情开启位置权限", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (callback != null) {
                            callback.onPermissionResult(true);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            PermissionHelper.openPermissionSettings(requireActivity(), permissions);
                        }
                    }
                }), (dialog, which) -> onPermissionDialogCancel(callback, dialog, which));
    }

    private static void onPermissionDialogCancel(PermissionCallback callback, DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onPermissionResult(false);
        }
    }


    /**
     * Reports the result of requestLocationPermissionWithCallback.
     */
    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    protected void openActivity(Class<?> cls, Bundle data, boolean isFinish) {
        // requireActivity throws if the fragment is not attached, so call this only while
        // attached.
        Intent intent = new Intent(requireActivity(), cls);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
        if (isFinish) {
            requireActivity().finish();
        }
    }


    /**
     * Fragment onDestroy方法。子类中如果需要调用，请一定要先调用super. onDestroy()
     */
    @Override
    public void onDestroyView() {
        // clear(), not dispose(), keeps the composite usable for the next view. The isRegistered
        // check makes unregistering harmless when needsEventBus is false.
        super.onDestroyView();
        hideProgress();
        if (null != compositeDisposable) {
            compositeDisposable.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onMessage(String data) {
        hideProgress();
        // getActivity() may be null after detach. The toast is built with whatever it returns.
        Toast.makeText(this.getActivity(), data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoData(String data) {
        hideProgress();
    }

    @Override
    public void onShowData(String data) {
        hideProgress();
    }

    /**
     * 显示进度
     */
    public void showProgress() {
        // The dialog cannot be dismissed by Back or by an outside touch.
        showProgressDialog(false);
    }

    public void showProgressDialog(boolean isCancelable) {
        if (progressDialog == null) {
            // The dialog uses the root view's context, so it can only be built after onCreateView.
            // Its cancelable flag comes from the first call, and later calls with another flag do
            // not change it.
            progressDialog = new ProgressDialog(rootView.getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(isCancelable);
            progressDialog.setMessage("请稍候...");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度
     */
    public void hideProgress() {
        // The dialog is kept after dismissal and shown again by the next showProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showAlertDialog(String title, String message,
                                   DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // Only non-null listeners add buttons. The dialog's context is getActivity().
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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

    public boolean isLoadStateSet() {
        // true once a subclass has set loadState to any nonzero value. Nothing here sets it.
        return loadState != 0;
    }

    /**
     * Public and starts at 0, meaning not set.
     */
    public int loadState = 0;
}
