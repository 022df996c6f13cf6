/*
 * Holds a three-way value per ConsentType in an EnumMap (granted, denied or unset) and converts it
 * to and from Bundles and a short policy string. fromBundle reads "granted" or "denied" strings
 * keyed by each type's key. fromPolicyString and toPolicyString use one character per type in
 * POLICY_ORDER after a two-character prefix. combineWith merges two settings so that a denial
 * wins, fillMissingFrom fills only unset entries, and hasNewDenial detects denials the other
 * settings lack. equals compares values per type; isGranted counts unset as granted.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collection;
import java.util.EnumMap;

public final class ConsentSettings {
    /**
     * Maps AD_STORAGE and ANALYTICS_STORAGE explicitly to null (unset); fromBundle returns this
     * shared instance for a null bundle.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null);
    /**
     * A null value and an absent key both read as unset, because every reader uses get.
     */
    public final EnumMap consentMap = new EnumMap(ConsentType.class);

    /**
     * putAll copies the entries into this instance's own map, so later changes to the passed map
     * do not reach it.
     */
    public ConsentSettings(EnumMap enumMap) {
        this.consentMap.putAll(enumMap);
    }

    public ConsentSettings(Boolean bool, Boolean bool2) {
        this.consentMap.put(ConsentType.AD_STORAGE, bool);
        this.consentMap.put(ConsentType.ANALYTICS_STORAGE, bool2);
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DEFAULT;
        }
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            String string = bundle.getString(consentType.key);
            // A missing key or any string other than exactly "granted" or "denied" stores null
            // (unset); every ConsentType gets an entry.
            enumMap.put(consentType, string == null ? null : string.equals("granted") ? Boolean.TRUE : string.equals("denied") ? Boolean.FALSE : null);
        }
        return new ConsentSettings(enumMap);
    }

    public static ConsentSettings fromPolicyString(String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (str != null) {
            // The characters at index 2 and 3 map to POLICY_ORDER[0] and [1], skipping the prefix
            // that toPolicyString writes; for example, "G110" gives granted then denied, and a
            // string shorter than 4 leaves the later types without an entry.
            for (int i = 0; i < 2; i++) {
                ConsentType consentType = ConsentType.POLICY_ORDER[i];
                int i2 = i + 2;
                if (i2 < str.length()) {
                    char charAt = str.charAt(i2);
                    // '0' is denied, '1' is granted, and any other character, such as '-', is
                    // unset.
                    enumMap.put(consentType, charAt != '0' ? charAt != '1' ? null : Boolean.TRUE : Boolean.FALSE);
                }
            }
        }
        return new ConsentSettings(enumMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings consentSettings = (ConsentSettings) obj;
        for (ConsentType consentType : ConsentType.values()) {
            Boolean bool = (Boolean) this.consentMap.get(consentType);
            // Encodes each value as 0 unset, 1 granted or 2 denied, so that an absent key and a
            // stored null compare equal.
            int i = bool == null ? 0 : bool.booleanValue() ? 1 : 2;
            Boolean bool2 = (Boolean) consentSettings.consentMap.get(consentType);
            if (i != (bool2 == null ? 0 : bool2.booleanValue() ? 1 : 2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same 0/1/2 codes of the stored values in enum order with the 17/31
        // multiply-add scheme.
        int i = 17;
        for (Boolean bool : (Collection<Boolean>) this.consentMap.values()) {
            i = (i * 31) + (bool == null ? 0 : bool.booleanValue() ? 1 : 2);
        }
        return i;
    }

    /**
     * True when some listed type is denied here but not denied in the other settings; for example,
     * denied here and unset there gives true, while denied in both gives false.
     */
    public final boolean hasNewDenial(ConsentSettings consentSettings, ConsentType... consentTypeArr) {
        for (ConsentType consentType : consentTypeArr) {
            Boolean bool = (Boolean) this.consentMap.get(consentType);
            Boolean other = (Boolean) consentSettings.consentMap.get(consentType);
            Boolean bool2 = Boolean.FALSE;
            if (bool == bool2 && other != bool2) {
                return true;
            }
        }
        return false;
    }

    public final String toPolicyString() {
        // Writes "G1" and then one character per POLICY_ORDER type: '1' granted, '0' denied, '-'
        // unset; for example, "G11-".
        StringBuilder sb = new StringBuilder("G1");
        for (ConsentType consentType : ConsentType.POLICY_ORDER) {
            Boolean bool = (Boolean) this.consentMap.get(consentType);
            sb.append(bool == null ? '-' : bool.booleanValue() ? '1' : '0');
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        // Produces NAME=granted, denied or uninitialized for every ConsentType in enum order,
        // separated by ", ".
        StringBuilder sb = new StringBuilder("settings: ");
        boolean z = false;
        for (ConsentType consentType : ConsentType.values()) {
            if (z) {
                sb.append(", ");
            }
            sb.append(consentType.name());
            sb.append("=");
            Boolean bool = (Boolean) this.consentMap.get(consentType);
            if (bool == null) {
                sb.append("uninitialized");
            } else {
                sb.append(true != bool.booleanValue() ? "denied" : "granted");
            }
            z = true;
        }
        return sb.toString();
    }

    /**
     * An unset side takes the other's value, and when both are set the result is granted only if
     * both are granted; for example, granted with denied gives denied, and unset with granted
     * gives granted.
     */
    public final ConsentSettings combineWith(ConsentSettings consentSettings) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean bool = (Boolean) this.consentMap.get(consentType);
            Boolean bool2 = (Boolean) consentSettings.consentMap.get(consentType);
            if (bool == null) {
                bool = bool2;
            } else if (bool2 != null) {
                bool = Boolean.valueOf(bool.booleanValue() && bool2.booleanValue());
            }
            enumMap.put(consentType, bool);
        }
        return new ConsentSettings(enumMap);
    }

    /**
     * Keeps this value when it is set and takes the other's only when it is unset; unlike
     * combineWith, a set value is never overridden.
     */
    public final ConsentSettings fillMissingFrom(ConsentSettings consentSettings) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean bool = (Boolean) this.consentMap.get(consentType);
            if (bool == null) {
                bool = (Boolean) consentSettings.consentMap.get(consentType);
            }
            enumMap.put(consentType, bool);
        }
        return new ConsentSettings(enumMap);
    }

    public final boolean isGranted(ConsentType consentType) {
        Boolean bool = (Boolean) this.consentMap.get(consentType);
        // An unset type counts as granted; only an explicit denial returns false.
        return bool == null || bool.booleanValue();
    }
}
