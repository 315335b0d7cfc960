/*
 * Keeps a single static UserProfile shared by the whole process. It starts as an empty profile
 * rather than null.
 */
package com.belrevia.healthandfitnesspro.data;

/**
 * Properties of current user.
 *
 */
public class CurrentUser {

    private static UserProfile user = new UserProfile();

    public static UserProfile getUser() {
        return user;
    }

    public static void setUser(UserProfile newUser) {
        user = newUser;
    }

}
