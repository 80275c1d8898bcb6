/*
 * Defines a dump operation for lifecycle owners. wrap returns a LifecycleDumpWrapper built from
 * the target and its ViewModelStore.
 */
package lifecycle.dump;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LifecycleDumper {

    /**
     * The intersection bound requires the target to be both a LifecycleOwner and a
     * ViewModelStoreOwner, so its view model store can be taken from the same object.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LifecycleDumper wrap(T target) {
        return new LifecycleDumpWrapper(target, target.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(
            String prefix,
            FileDescriptor fd,
            PrintWriter writer,
            String[] args);
}
