/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), which no registry
 * reachable here serves. The app asks for the registration token at start and subscribes to and
 * unsubscribes from topics. There is no messaging server here: the token is made on this device
 * and kept in its preferences, and the topics are kept in the same preferences.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/** The device's registration token and its topic subscriptions. */
public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOPICS = "topics";
    /** Topic names allowed by the library. */
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final Object LOCK = new Object();
    private static FirebaseMessaging instance;

    private final SharedPreferences preferences;

    private FirebaseMessaging(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The instance of the default FirebaseApp; throws if that app is not initialized. */
    public static FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseMessaging(app.getApplicationContext());
            }
            return instance;
        }
    }

    /** The registration token: made once on this device and then kept. */
    public Task<String> getToken() {
        synchronized (LOCK) {
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = newToken();
                preferences.edit().putString(KEY_TOKEN, token).apply();
            }
            return Tasks.forResult(token);
        }
    }

    /** Subscribes to a topic; fails for a name the library would refuse. */
    public Task<Void> subscribeToTopic(String topic) {
        return changeTopic(topic, true);
    }

    /** Unsubscribes from a topic; fails for a name the library would refuse. */
    public Task<Void> unsubscribeFromTopic(String topic) {
        return changeTopic(topic, false);
    }

    private Task<Void> changeTopic(String topic, boolean subscribe) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        synchronized (LOCK) {
            Set<String> topics = new HashSet<>(preferences.getStringSet(KEY_TOPICS, new HashSet<String>()));
            if (subscribe) {
                topics.add(topic);
            } else {
                topics.remove(topic);
            }
            preferences.edit().putStringSet(KEY_TOPICS, topics).apply();
        }
        return Tasks.forResult(null);
    }

    /** The topics this device is subscribed to, sorted (stand-in only, for tests). */
    public Set<String> getSubscribedTopics() {
        synchronized (LOCK) {
            return new TreeSet<>(preferences.getStringSet(KEY_TOPICS, new HashSet<String>()));
        }
    }

    private static String newToken() {
        // Shaped like a registration token: an id, a colon and a long random part, URL-safe.
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        SecureRandom random = new SecureRandom();
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 22; i++) {
            token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        token.append(':');
        for (int i = 0; i < 140; i++) {
            token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return token.toString();
    }
}
