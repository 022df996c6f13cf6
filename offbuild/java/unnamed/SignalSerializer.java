/*
 * Groups static helpers with a singleton that turns signal records into JSON, reads a flag value
 * and creates stream readers. toJson builds a request object from the base URL and signals, and a
 * response object from the body, headers, code and latency. It nests both under one root together
 * with the config flags. The static block creates a one-worker pool and the shared INSTANCE.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalSerializer implements JsonMapper, ReaderFactory, ShapeWriter {

  public static final SignalSerializer INSTANCE;

  public static final WorkerPool threadPool;

  public static final DatabaseConfig.Builder createDatabaseBuilder(Context context, Class c, String s) {
    NullChecks.checkParameter(context, "context");
    if (StringChecks.isBlank(s)) {
      throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    return new DatabaseConfig.Builder<>(context, c, s);
  }

  public static final void launchWithCallbacks(ScopeOwner owner, ResultHandler first, ResultHandler second) {
    // Launches a CallbackJob carrying both handlers in the scope tied to owner.
    CoroutineLauncher.launch(ScopeProvider.scopeOf(owner), null, 0, new CallbackJob(first, second, null), 3);
  }

  /** Maps 0..3 to 1..4; any other value maps to 0. */
  public static int shiftCode(int i) {
    if (i == 0) {
      return 1;
    }
    if (i == 1) {
      return 2;
    }
    if (i == 2) {
      return 3;
    }
    // For example, 3 gives 4, while 5 or -1 give 0.
    return i != 3 ? 0 : 4;
  }

  /** Converts a signal request and its response to a JSONObject. */
  @Override
  public JSONObject toJson(Object obj)
          throws JSONException {
    // obj must be a SignalRecord, and a record without a response throws a NullPointerException at
    // the body lookup.
    SignalRecord record = (SignalRecord) obj;
    JSONObject jSONObject = new JSONObject();
    JSONObject jSONObject2 = new JSONObject();
    JSONObject jSONObject3 = new JSONObject();
    jSONObject2.put("base_url", record.config.baseUrl);
    jSONObject2.put("signals", record.signals);
    SignalResponse response = record.response;
    jSONObject3.put("body", response.body);
    // Headers are converted through the shared registry's utils before being stored.
    jSONObject3.put("headers", ServiceRegistry.shared.utils.mapToJson(response.headers));
    jSONObject3.put("response_code", response.responseCode);
    jSONObject3.put("latency", response.latency);
    jSONObject.put("request", jSONObject2);
    jSONObject.put("response", jSONObject3);
    jSONObject.put("flags", record.config.flags);
    return jSONObject;
  }

  public SignalSerializer() {

  }

  @Override
  public Object readFlagValue() {
    List entries = FlagList.ENTRIES;
    // Returns the flag source's current value narrowed to an int and boxed.
    return (int) FlagSource.INSTANCE.get().value();
  }

  @Override
  public StreamReader[] createReaders() {
    return new StreamReader[]{new DefaultStreamReader()};
  }

  static {
    threadPool = new WorkerPool(1);
    INSTANCE = new SignalSerializer();
  }
}
