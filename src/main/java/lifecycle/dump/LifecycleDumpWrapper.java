/*
 * Writes one line per dump call: the prefix, then the owner's class name and its lifecycle's
 * current state, separated by a space. The owner and the view-model store are both fixed at
 * construction.
 */
package lifecycle.dump;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Dumps the owner's class and the current state of its lifecycle.
 */
public class LifecycleDumpWrapper extends LifecycleDumper {

    public final LifecycleOwner owner;
    public final ViewModelStore store;

    public LifecycleDumpWrapper(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + owner.getClass().getName() + " " + owner.getLifecycle().getCurrentState());
    }
}
