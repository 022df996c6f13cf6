/*
 * Evaluates audience-filter rules against one value. `matchString` applies a string rule,
 * `matchNumeric` applies a numeric rule, and `negateResult` can flip either result. Each returns
 * null instead of false when the input is missing or the rule is incomplete or unparseable, which
 * keeps "no answer" apart from "no match". Subclasses supply the operator, enabled flag and
 * negated flag for one named filter of a given type.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterMatcher {
  public Boolean numericResult;
  public Boolean stringResult;
  public Long numericOperand;
  public Long stringOperand;
  public final String name;
  public final int type;

  public FilterMatcher(String input2, int i) {
    this.name = input2;
    this.type = i;
  }

  public abstract int getOperator();

  public abstract boolean isEnabled();

  public abstract boolean isNegated();

  /**
   * A null result stays null; any other result is XORed with `z`. For example, TRUE with `z` true
   * gives false, and FALSE with `z` true gives true.
   */
  public static Boolean negateResult(Boolean str, boolean z) {
    if (str == null) {
      return null;
    }
    return Boolean.valueOf(str.booleanValue() != z);
  }

  public static Boolean matchString(String str, com.google.android.gms.internal.measurement.f rule, DiagnosticLog log) {
    Boolean bool;
    Boolean bool2;
    ArgumentChecks.checkNotNull(rule);
    if (str == null) {
      return null;
    }
    // The rule needs its operator set to something other than 1. In-list (7) also needs a non-zero
    // list count, and every other operator needs its expression field set.
    if (!rule.C() || rule.D() == 1) {
      return null;
    }
    if (rule.D() == 7) {
      if (rule.u() == 0) {
        return null;
      }
    } else if (!rule.B()) {
      return null;
    }
    int opType = rule.D();
    boolean exactMatch = rule.z();
    // When `z()` is false, the expression is upper-cased in the English locale so later
    // comparisons ignore case. Regex (2) keeps the raw pattern and uses match flags instead, and
    // in-list (7) compares against the list rather than this expression.
    String upperCaseInput = (exactMatch || opType == 2 || opType == 7) ? rule.x() : rule.x().toUpperCase(Locale.ENGLISH);
    List<String> inputArray;
    if (rule.u() == 0) {
      inputArray = null;
    } else {
      inputArray = rule.y();
      if (!exactMatch) {
        ArrayList<String> arrayList = new ArrayList<>(inputArray.size());
        for (String str2 : inputArray) {
          arrayList.add(str2.toUpperCase(Locale.ENGLISH));
        }
        inputArray = Collections.unmodifiableList(arrayList);
      }
    }
    String regexMatchString = opType == 2 ? upperCaseInput : null;
    // For in-list, a null or empty list gives null; for the other operators, a null expression
    // does.
    if (opType == 7 ? inputArray == null || inputArray.isEmpty() : upperCaseInput == null) {
      return null;
    }
    if (!exactMatch && opType != 2) {
      str = str.toUpperCase(Locale.ENGLISH);
    }
    String str22 = str;
    switch (opType - 1) {
      case 1:
        if (regexMatchString == null) {
          return null;
        }
        try {
          // Flags 66 are `CASE_INSENSITIVE | UNICODE_CASE` and apply only when `z()` is false.
          // `matches()` must cover the whole input, so pattern "a.c" matches "abc" but not "xabc".
          bool2 = Pattern.compile(regexMatchString, true != exactMatch ? 66 : 0).matcher(str22).matches();
        } catch (PatternSyntaxException unused) {
          // A malformed pattern is logged and answered with null, not false.
          log.errors.logValue(regexMatchString, "Invalid regular expression in REGEXP audience filter. expression");
          return null;
        }
        break;
      case 2:
        // Worked case: operator 3, expression "ab", input "Abc", `z()` false. Both sides are
        // upper-cased, and "ABC".startsWith("AB") gives true.
        bool = Boolean.valueOf(str22.startsWith(upperCaseInput));
        bool2 = bool;
        break;
      case 3:
        bool = Boolean.valueOf(str22.endsWith(upperCaseInput));
        bool2 = bool;
        break;
      case 4:
        bool = Boolean.valueOf(str22.contains(upperCaseInput));
        bool2 = bool;
        break;
      case 5:
        bool = Boolean.valueOf(str22.equals(upperCaseInput));
        bool2 = bool;
        break;
      case 6:
        if (inputArray == null) {
          return null;
        }
        // When `z()` is false, the list entries were upper-cased just like the input, so
        // membership ignores case.
        bool = Boolean.valueOf(inputArray.contains(str22));
        bool2 = bool;
        break;
      default:
        return null;
    }
    return bool2;
  }

  public static Boolean matchNumeric(BigDecimal bigDecimal, com.google.android.gms.internal.measurement.d rule, double d) {
    ArgumentChecks.checkNotNull(rule);
    // Same gate as `matchString`: the operator must be set and not 1. Between (5) needs both bound
    // fields present; every other operator needs the single comparison value.
    if (!rule.A() || rule.F() == 1) {
      return null;
    }
    if (rule.F() == 5) {
      if (!rule.E() || !rule.D()) {
        return null;
      }
    } else if (!rule.B()) {
      return null;
    }
    int opType = rule.F();
    BigDecimal lowerBound;
    BigDecimal upperBound;
    BigDecimal operand;
    if (rule.F() == 5) {
      // Values are screened with `ValueUtils.isNumericString` before parsing, and a
      // `NumberFormatException` still maps to null.
      if (!ValueUtils.isNumericString(rule.y()) || !ValueUtils.isNumericString(rule.x())) {
        return null;
      }
      try {
        lowerBound = new BigDecimal(rule.y());
        upperBound = new BigDecimal(rule.x());
        operand = null;
      } catch (NumberFormatException e) {
        return null;
      }
    } else {
      if (!ValueUtils.isNumericString(rule.w())) {
        return null;
      }
      try {
        operand = new BigDecimal(rule.w());
        lowerBound = null;
        upperBound = null;
      } catch (NumberFormatException e) {
        return null;
      }
    }
    if (opType == 5 ? lowerBound == null : operand == null) {
      return null;
    }
    switch (opType - 1) {
      case 1:
        return bigDecimal.compareTo(operand) < 0;
      case 2:
        return bigDecimal.compareTo(operand) > 0;
      case 3:
        // Tolerant equality uses the exact binary value of `d`. With operand 10 and `d` 0.5, the
        // range is (9, 11), so 9.5 and 10.9 pass but 9 and 11 fail. `bigDecimal` must be non-null
        // once any comparison is reached.
        if (d != 0.0d) {
          // strictly inside operand +/- 2 * d
          return bigDecimal.compareTo(operand.subtract(new BigDecimal(d).multiply(new BigDecimal(2)))) > 0
              && bigDecimal.compareTo(operand.add(new BigDecimal(d).multiply(new BigDecimal(2)))) < 0;
        }
        // With `d` 0, `compareTo` ignores scale, so 10 equals 10.00.
        return bigDecimal.compareTo(operand) == 0;
      case 4:
        // Between is inclusive at both ends: bounds 1 and 5 accept both 1 and 5.
        return bigDecimal.compareTo(lowerBound) >= 0 && bigDecimal.compareTo(upperBound) <= 0;
      default:
        return null;
    }
  }
}
