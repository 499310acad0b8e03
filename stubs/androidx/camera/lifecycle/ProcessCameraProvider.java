// Stand-in for CameraX (androidx.camera), which no registry serves: the stand-in device has one back camera
// with a flash unit; binding keeps the use cases, and the torch state follows enableTorch.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.DoneFuture;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new DoneFuture<>(INSTANCE);
    }

    public void unbindAll() {
        bound.clear();
    }

    public boolean hasCamera(CameraSelector selector) throws CameraInfoUnavailableException {
        // Only the DEFAULT_BACK_CAMERA instance itself counts, so the front-camera selector gives
        // false here, while CameraX answers from the device's cameras.
        return selector == CameraSelector.DEFAULT_BACK_CAMERA;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // The owner and selector are ignored and nothing throws here, while CameraX throws
        // IllegalArgumentException when no camera matches the selector.
        bound.addAll(Arrays.asList(useCases));
        final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        final CameraInfo info = new CameraInfo() {
            @Override
            public boolean hasFlashUnit() {
                return true;
            }

            @Override
            public LiveData<Integer> getTorchState() {
                return torch;
            }
        };
        final CameraControl control = new CameraControl() {
            @Override
            public ListenableFuture<Void> enableTorch(boolean on) {
                torch.setValue(on ? TorchState.ON : TorchState.OFF);
                return new DoneFuture<>(null);
            }
        };
        return new Camera() {
            @Override
            public CameraControl getCameraControl() {
                return control;
            }

            @Override
            public CameraInfo getCameraInfo() {
                return info;
            }
        };
    }
}
