// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions library, not served by any registry):
// checks runtime permissions and requests them through the activity's result registry; the answers
// come back as an RxJava 2 Observable, one Permission per requested name, then completion.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> l = activity.getActivityResultRegistry().register(
                    "rxpermissions#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        for (String p : permissions) {
                            emitter.onNext(new Permission(isGranted(p)));
                        }
                        emitter.onComplete();
                    });
            launcher[0] = l;
            l.launch(permissions);
        });
    }
}
