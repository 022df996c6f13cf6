/*
 * Tree node that holds a value and named child nodes, and renders itself as indented text by
 * recursion, where each nesting level adds one tab to the prefix.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigTreeNode<T> {
    public T value;
    public final HashMap children = new HashMap();

    /**
     * Each child appends the accumulated text, the prefix, its key and a colon line, then its own
     * text at prefix plus a tab. For example, prefix "" with one child "a" gives the value line,
     * then "a:", then the child rendered at prefix "\t".
     */
    public final String toIndentedString(String str) {
        HashMap map = this.children;
        StringBuilder builder = StringBuilders.concat(str, "<value>: ");
        builder.append(this.value);
        builder.append("\n");
        String result = builder.toString();
        // A leaf joins the prefix and an <empty> marker onto the value line instead of any child
        // section.
        if (map.isEmpty()) {
            return TextConcat.join(result, str, "<empty>");
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            StringBuilder entryBuilder = new StringBuilder();
            entryBuilder.append(StringBuilders.concat(result, str));
            entryBuilder.append(entry.getKey());
            entryBuilder.append(":\n");
            entryBuilder.append(((ConfigTreeNode) entry.getValue()).toIndentedString(str + "\t"));
            entryBuilder.append("\n");
            result = entryBuilder.toString();
        }
        return result;
    }
}
