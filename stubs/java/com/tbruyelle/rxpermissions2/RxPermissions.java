// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions: runtime permission
// requests through Android's own calls, answered as RxJava 2 Observables.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final Fragment fragment;

    /**
     * RxPermissions also takes a FragmentActivity; only the Fragment form exists in this stub.
     */
    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Emits once, on subscribe or when the system answers: true when all are granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /**
     * Emits one Permission for all of them: granted when every one is; otherwise
     * shouldShowRequestPermissionRationale is true when a denied one may still be asked again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            final FragmentActivity activity = fragment.requireActivity();
            boolean allHeld = true;
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    allHeld = false;
                }
            }
            if (allHeld) {
                emitter.onNext(new Permission(true, false));
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "com.tbruyelle.rxpermissions2#" + sNextKey.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        boolean granted = true;
                        boolean rationale = false;
                        for (String p : permissions) {
                            if (!Boolean.TRUE.equals(result.get(p))) {
                                granted = false;
                                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                                    rationale = true;
                                }
                            }
                        }
                        // RxPermissions also names the combined Permission by joining the
                        // requested names; this stub gives it no name.
                        emitter.onNext(new Permission(granted, rationale));
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        });
    }
}
