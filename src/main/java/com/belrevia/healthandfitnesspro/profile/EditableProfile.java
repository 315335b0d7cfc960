/*
 * Adds two spinner-friendly setters to UserProfile. Each converts a position, or its decimal text,
 * into the stored form before calling the inherited setter.
 */
package com.belrevia.healthandfitnesspro.profile;

import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

/**
 * The profile being edited in ProfileEditActivity. The unit system and activity level spinners
 * write their positions through the two setters below; everything else is set as on UserProfile.
 */
class EditableProfile extends UserProfile {

    /**
     * Unit system spinner position: 0 is metric, 1 imperial, stored as the unit code "0" or "1".
     */
    void setUnitType(int unitType) {
        setUnitOfMeasure(String.valueOf(unitType));
    }

    /**
     * Activity level spinner position, as its decimal text.
     */
    void setActivityLevelText(String value) {
        // Example: "3" from ActivityLevelSelectionListener becomes activity level 3.
        setActivityLevel(NumberUtils.parseInt(value));
    }
}
