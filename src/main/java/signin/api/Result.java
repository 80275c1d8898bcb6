/*
 * Lets a call's outcome be returned as a Status that is never null.
 */
package signin.api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public interface Result {
    @RecentlyNonNull
    Status getStatus();
}
