/*
 * Round-trips one profile through UserDao on the Robolectric application's storage: an empty
 * store, an insert, a read of all profiles, and a measurements update that must persist. The store
 * has to start empty, because the reads take index 0 to be the profile written here.
 */
package com.belrevia.healthandfitnesspro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void savesAProfileAndReadsItBack() {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        // A fresh store holds no rows, so isEmpty must be true before the first insert.
        assertTrue(dao.isEmpty());

        UserProfile user = new UserProfile();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setDateOfBirth(315532800000L);
        user.setEmail("ann@example.org");
        user.setGender("f");
        user.setUnitOfMeasure("0");
        user.setWeight(61.5);
        user.setHeight(168.0);
        user.setWaist(70.0);
        user.setBloodType("A +ve");
        user.setActivityLevel(2);
        dao.insertUser(user);

        assertFalse(dao.isEmpty());
        // getAllUsers returns elements that need a cast to UserProfile; with a single insert,
        // index 0 is the profile just written.
        UserProfile read = (UserProfile) dao.getAllUsers().get(0);
        assertEquals("Ann", read.getFirstName());
        assertEquals("ann@example.org", read.getEmail());
        assertEquals("f", read.getGender());
        assertEquals(61.5, read.getWeight(), 0.001);
        assertEquals(168.0, read.getHeight(), 0.001);
        assertEquals(2, read.getActivityLevel());

        read.setWeight(59.0);
        // The profile passed to updateMeasurements is the one read back, not the one built above.
        // Only the changed weight is checked after a fresh read.
        dao.updateMeasurements(read);
        assertEquals(59.0, ((UserProfile) dao.getAllUsers().get(0)).getWeight(), 0.001);
    }
}
