/*
 * Sends a user rating or a text message to the backend through Retrofit and blocks until the
 * response arrives. Both methods read the session count from shared preferences, build a
 * RatingModel, and post it with the device details. They return true only for a successful HTTP
 * response. Any exception, including missing preferences, gives false.
 */
package unnamed;

import android.content.SharedPreferences;

import com.welvaria.analytics.retrofitUtils.ApiInterfaces;

import kotlin.jvm.internal.Intrinsics;

public final class AdRatingSender {

    public static boolean sendUserRating(int rating, String token, String deviceId, int platform, int envType, String country, int versionCode, int osVersion, String deviceModel) {
        // These checks run before the try block, so a null argument throws instead of returning
        // false.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        try {
            SharedPreferences sharedPreferences = PreferencesHolder2.preferences;
            boolean success = false;
            if (sharedPreferences != null) {
                // The stored long is narrowed to int, so counts above Integer.MAX_VALUE wrap
                // around; a plain rating sends an empty message.
                RatingModel ratingModel = new RatingModel(rating, (int) sharedPreferences.getLong("SESSION_COUNT_ID", 0), "");
                ApiInterfaces api = RetrofitProvider.INSTANCE.getRetrofit().create(ApiInterfaces.class);
                // execute() runs the call synchronously on the calling thread; network errors are
                // caught below and return false.
                if (api.postUserRating(token, deviceId, platform, envType, country, versionCode, osVersion, deviceModel, ratingModel).execute().isSuccessful()) {
                    success = true;
                }
                return success;
            }
            // Reached only when preferences is null; the exception is caught below, so the caller
            // just gets false.
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean sendUserRatingWithMessage(String msg, String token, String deviceId, int platform, int envType, String country, int versionCode, int osVersion, String deviceModel) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        try {
            SharedPreferences sharedPreferences = PreferencesHolder2.preferences;
            boolean success = false;
            if (sharedPreferences != null) {
                // Same request as sendUserRating, but with rating 0 and the message text.
                RatingModel ratingModel = new RatingModel(0, (int) sharedPreferences.getLong("SESSION_COUNT_ID", 0), msg);
                ApiInterfaces api = RetrofitProvider.INSTANCE.getRetrofit().create(ApiInterfaces.class);
                if (api.postUserRating(token, deviceId, platform, envType, country, versionCode, osVersion, deviceModel, ratingModel).execute().isSuccessful()) {
                    success = true;
                }
                return success;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } catch (Exception e) {
            return false;
        }
    }
}
