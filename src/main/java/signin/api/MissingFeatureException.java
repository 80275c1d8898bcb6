package signin.api;

import androidx.annotation.RecentlyNonNull;

import feature.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final Feature feature;

    public MissingFeatureException(@RecentlyNonNull Feature feature) {
        this.feature = feature;
    }

    /**
     * String.valueOf turns a null feature into "null", so building the message never throws.
     */
    @Override
    @RecentlyNonNull
    public final String getMessage() {
        String featureName = String.valueOf(this.feature);
        // Capacity 8 is the length of "Missing ", so a 5-character name fills exactly 13.
        StringBuilder sb = new StringBuilder(featureName.length() + 8);
        sb.append("Missing ");
        sb.append(featureName);
        return sb.toString();
    }
}
