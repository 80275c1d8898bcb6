package signin.api;

import androidx.annotation.RecentlyNonNull;

import feature.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final Feature feature;

    public MissingFeatureException(@RecentlyNonNull Feature feature) {
        this.feature = feature;
    }

    /**
     * A null feature reads "null", so building the message never throws.
     */
    @Override
    @RecentlyNonNull
    public final String getMessage() {
        return "Missing " + feature;
    }
}
