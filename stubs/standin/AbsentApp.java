// Shared by the stand-ins of outside apps that can't be installed here (the MoMo wallet, Weibo,
// QQ): hands the calling activity the answer such an app gives, through its onActivityResult,
// as the real app would after startActivityForResult. Own code.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AbsentApp {
    private AbsentApp() {
    }

    /** Delivered later on the main thread, like a result from another app. */
    public static void answer(Activity activity, int requestCode, int resultCode, Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, requestCode, resultCode, data);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
