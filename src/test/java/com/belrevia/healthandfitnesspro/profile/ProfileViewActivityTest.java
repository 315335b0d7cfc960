/*
 * Covers the profile viewer and its picture flow, and provides helpers the edit test reuses. The
 * tests check the display in both unit systems and the edit round trip. They follow camera and
 * gallery pictures through permissions, InternalStorageContentProvider and CropImage into
 * ProfilePicStorage. They also check permission refusal and run CropImage on its own. Results are
 * chained by hand: a test takes the intent the screen started and feeds a result back through
 * receiveResult.
 */
package com.belrevia.healthandfitnesspro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.ProfilePicStorage;
import com.torlarex.apptools.circleimageview.CircleImageView;
import com.torlarex.apptools.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewActivityTest {

    /**
     * Inserts a fixed user and makes the first stored row the CurrentUser. It returns that
     * read-back row rather than the local object, so callers get what the dao holds.
     */
    static UserProfile storeUser(String unit, long dob) {
        UserProfile user = new UserProfile();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setDateOfBirth(dob);
        user.setEmail("ann@example.org");
        user.setGender("f");
        user.setUnitOfMeasure(unit);
        user.setWeight(100.0);
        user.setHeight(180.0);
        user.setWaist(80.0);
        user.setBloodType("B -ve");
        user.setActivityLevel(1);
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.insertUser(user);
        CurrentUser.setUser((UserProfile) dao.getAllUsers().get(0));
        return CurrentUser.getUser();
    }

    static void idle() {
        // Advances the paused main looper by 400 ms, running everything that falls due. The tests
        // treat this as enough for the screens' posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank bitmap compressed at quality 90; the tests only look at its width and height.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ProfileViewActivity start() {
        return Robolectric.buildActivity(ProfileViewActivity.class).setup().get();
    }

    /**
     * The latest dialog is the picture-source chooser that rv_add_pic opens.
     */
    private static void tapInPictureDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void showsStoredValuesInTheUsersUnitsAndTheDateOfBirthOnceSet() {
        storeUser("0", 315532800000L);
        ProfileViewActivity metric = start();
        assertEquals("Ann Lee", text(metric, R.id.tv_name));
        // Metric values are shown with two decimals and the kg unit.
        assertEquals("100.00", text(metric, R.id.tv_weight));
        assertEquals("kg", text(metric, R.id.tv_weight_unit));
        assertEquals("180.00", text(metric, R.id.tv_height));
        assertEquals("80.00", text(metric, R.id.tv_waist));
        assertEquals(DateUtils.formatMillis(315532800000L), text(metric, R.id.tv_dob));
        assertEquals(View.VISIBLE, metric.findViewById(R.id.ll_dob_view).getVisibility());
        assertEquals(View.GONE, metric.findViewById(R.id.tv_profile_edit_hint).getVisibility());

        // These changes are made on CurrentUser only and never written through the dao, yet the
        // second screen shows them.
        CurrentUser.getUser().setUnitOfMeasure("1");
        CurrentUser.getUser().setDateOfBirth(-5361966000000L);
        ProfileViewActivity imperial = start();
        // 100 × 2.20462 = 220.46 lbs. 180 / 2.54 ≈ 70.866, shown as 70.87 inches, and 80 / 2.54 ≈
        // 31.496, shown as 31.50.
        assertEquals("220.46", text(imperial, R.id.tv_weight));
        assertEquals("lbs", text(imperial, R.id.tv_weight_unit));
        assertEquals("70.87", text(imperial, R.id.tv_height));
        assertEquals("inches", text(imperial, R.id.tv_height_unit));
        assertEquals("31.50", text(imperial, R.id.tv_waist));
        assertEquals("inches", text(imperial, R.id.tv_waist_unit));
        // For this date of birth, the date row is hidden and the edit hint is shown in its place.
        assertEquals(View.GONE, imperial.findViewById(R.id.ll_dob_view).getVisibility());
        assertEquals(View.VISIBLE, imperial.findViewById(R.id.tv_profile_edit_hint).getVisibility());
    }

    @Test
    public void editOpensTheFormForResultAndItsResultRefreshesTheScreen() {
        storeUser("0", 315532800000L);
        ProfileViewActivity activity = start();
        activity.findViewById(R.id.rv_edit_profile).performClick();
        idle();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProfileEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(99, edit.requestCode);

        // The weight is changed before the result arrives, so "64.00" proves the result handler
        // re-reads CurrentUser.
        CurrentUser.getUser().setWeight(64.0);
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals("64.00", text(activity, R.id.tv_weight));
    }

    @Test
    public void backArrowClosesTheScreen() {
        storeUser("0", 315532800000L);
        ProfileViewActivity activity = start();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoGoesThroughTheProviderAndTheCropToThePictureAndHomesHeader() throws Exception {
        storeUser("0", 315532800000L);
        // With both permissions already granted, tapping take-picture goes straight to the camera
        // intent with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ProfileViewActivity> controller = Robolectric.buildActivity(ProfileViewActivity.class).setup();
        ProfileViewActivity activity = controller.get();
        activity.findViewById(R.id.rv_add_pic).performClick();
        idle();
        tapInPictureDialog(R.id.rv_take_picture);

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Request code 2, with the photo output pointed at the provider URI rather than a file
        // path.
        assertEquals(2, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
        // The camera app writes its photo through the provider.
        // (Its descriptor is closed through the stream: the sandbox cannot close it itself.)
        try (OutputStream out = new FileOutputStream(
                activity.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            // The 40×30 JPEG written through the provider must land in
            // ProfilePicStorage.profilePicFile, as the width check shows.
            out.write(jpeg(40, 30));
        }
        File picture = ProfilePicStorage.profilePicFile(activity);
        assertEquals(40, BitmapFactory.decodeFile(picture.getPath()).getWidth());

        // The screen is recreated (turned, say) while the camera is open, before any picture was saved.
        activity = controller.recreate().get();
        // The camera result is delivered to the new instance, which must still start the crop.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The crop screen gets the picture path and a 1:1 aspect ratio, with request code 3.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.requestCode);
        assertEquals(picture.getPath(), crop.intent.getStringExtra("image-path"));
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectY", 0));

        // Runs the real crop screen and then forwards its result code and intent to the profile
        // screen by hand.
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropScreen.findViewById(R.id.crop_rv_save).performClick();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());

        Bitmap shown = ((BitmapDrawable) ((CircleImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The 40×30 picture is cropped to its largest square, so the shown bitmap is 30 wide.
        assertEquals(30, shown.getWidth());
        // A successful crop also sets can_set_profile_pic in that preferences file.
        assertTrue(activity.getSharedPreferences("HealthFitnessProfilePicFile", Context.MODE_PRIVATE)
                .getBoolean("can_set_profile_pic", false));
        // A fresh CircleImageView loaded through ProfilePicStorage shows the same 30-pixel
        // picture, as the homes header does.
        CircleImageView header = new CircleImageView(activity);
        ProfilePicStorage.loadProfilePic(activity, header);
        assertEquals(30, ((BitmapDrawable) header.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void galleryPictureIsCopiedIntoThePictureFileThenCropped() throws Exception {
        storeUser("0", 315532800000L);
        // Only storage permission is needed for the gallery path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileViewActivity activity = start();
        activity.findViewById(R.id.rv_add_pic).performClick();
        idle();
        tapInPictureDialog(R.id.rv_gallery);

        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        assertEquals(1, gallery.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver returns a 50×20 JPEG for the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(50, 20)));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The picked bytes are copied into the picture file, still 50 wide, before the crop is
        // started.
        assertEquals(50, BitmapFactory.decodeFile(ProfilePicStorage.profilePicFile(activity).getPath()).getWidth());
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.requestCode);
    }

    @Test
    public void refusedPermissionsAreAskedForWithTheirReasonThenShowTheSnackbar() {
        storeUser("0", 315532800000L);
        ProfileViewActivity activity = start();
        activity.findViewById(R.id.rv_add_pic).performClick();
        idle();
        tapInPictureDialog(R.id.rv_take_picture);
        // With nothing granted, tapping take-picture requests the permissions with code 203.
        // Denying both of them must show a "Permission denied" snackbar, found here by searching
        // the view tree.
        ShadowActivity.PermissionsRequest camera = shadowOf(activity).getLastRequestedPermission();
        assertEquals(203, camera.requestCode);
        activity.onRequestPermissionsResult(203, camera.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertNotNull(findText(activity.getWindow().getDecorView(), "Permission denied"));

        // Refused before: the reason is shown first, and its button asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.rv_add_pic).performClick();
        idle();
        tapInPictureDialog(R.id.rv_gallery);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest storage = shadowOf(activity).getLastRequestedPermission();
        assertEquals(202, storage.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, storage.requestedPermissions[0]);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null. contentEquals also matches styled text.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cropKeepsTheLargestCentredSquareOrCancels() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 400×300 source picture, cropped with scaling at a 1:1 aspect ratio.
            out.write(jpeg(400, 300));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .putExtra("image-path", file.getPath()).putExtra("scale", true)
                .putExtra("aspectX", 1).putExtra("aspectY", 1);

        CropImage cancelled = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        cancelled.findViewById(R.id.crop_rv_cancel).performClick();
        // Cancelling returns RESULT_CANCELED and leaves the file untouched, still 400 wide.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertEquals(400, BitmapFactory.decodeFile(file.getPath()).getWidth());

        CropImage saved = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        saved.findViewById(R.id.crop_rv_save).performClick();
        // Saving overwrites the same file, returns its path, and finishes. The result is 300×300,
        // the largest square that fits a height of 300.
        assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());
        assertEquals(file.getPath(), shadowOf(saved).getResultIntent().getStringExtra("image-path"));
        Bitmap cropped = BitmapFactory.decodeFile(file.getPath());
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        assertTrue(saved.isFinishing());
    }
}
