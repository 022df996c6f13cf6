/*
 * Runs two ordered sets of script functions against one scope. Pre-functions run in ascending key
 * order, each handed the same wrapper built from the scope; before each call the scope's snapshot
 * is cloned, and depending on the numeric result the clone is put back. Post-functions then run in
 * key order with that same wrapper.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;

public final class ExpressionEvaluator {
    public final TreeMap preFunctions = new TreeMap<Integer, Object>();

    public final TreeMap postFunctions = new TreeMap<Integer, Object>();

    public final void evaluate(EvalContext evalContext, Scope2 scope) {
        ScriptValue obj;
        ScriptFunction obj2;
        escapeKtString escapeKtString2 = new escapeKtString(scope);
        Set<Integer> set = this.preFunctions.keySet();
        for (Integer num : set) {
            // A fresh clone is taken for every function, so a restore undoes only that function's
            // changes to the snapshot and keeps those of earlier ones.
            ScopeSnapshot object2 = scope.snapshot.clone();
            obj2 = (ScriptFunction) this.preFunctions.get(num);
            obj = obj2.invoke(evalContext, Collections.singletonList(escapeKtString2));
            int typeFromNumberValue = obj instanceof NumberValue ? NumberUtils.toInt(obj.getValue()) : -1;
            // restore the saved scope state for a non-numeric result or a result of 2
            if (typeFromNumberValue == 2 || typeFromNumberValue == -1) scope.snapshot = object2;
        }
        Set<Integer> set2 = this.postFunctions.keySet();
        for (Integer integer : set2) {
            obj2 = (ScriptFunction) this.postFunctions.get(integer);
            obj = obj2.invoke(evalContext, Collections.singletonList(escapeKtString2));
            if (!(obj instanceof NumberValue))continue;
            NumberUtils.toInt(obj.getValue());
        }
    }
}
