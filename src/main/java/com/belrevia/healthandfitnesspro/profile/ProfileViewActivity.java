/*
 * Shows the current user's profile and lets the user set a profile picture by camera or gallery.
 * onCreate binds views, opens the preferences, resolves imageFile and fills the name, birth date
 * and measures from CurrentUser, converting to pounds and inches when the unit is not metric.
 * Button clicks go through short CountDownTimers and the choice dialog's listeners, which call
 * back into requestCameraPermission or requestStoragePermission. Once permissions are held, the
 * camera or picker starts, and onActivityResult chains the capture or pick into cropping and then
 * shows the cropped file. Request codes link the steps: 1 pick, 2 capture, 3 crop, 99 edit, 202
 * storage, 203 camera with storage.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.torlarex.apptools.circleimageview.CircleImageView;
import com.torlarex.apptools.simplecropimage.CropImage;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.belrevia.healthandfitnesspro.util.ProfilePicStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Activity to show the user's details. The user can add or capture a photograph from here.
 * If the Shared Preference value for can_set_profile_pic is set to true,
 * a call is made to the ProfilePicStorage utility class to retrieve the profile pic.
 */
public class ProfileViewActivity extends AppCompatActivity
        implements View.OnClickListener {


    /**
     * Target file for the captured, picked and cropped picture. onCreate resolves it, so the camera,
     * gallery and crop results find it after a recreation too.
     */
    private File imageFile;
    /**
     * Preferences file named HealthFitnessProfilePicFile. Its can_set_profile_pic flag decides
     * whether onCreate loads the saved picture, and it is written after the first successful crop.
     */
    SharedPreferences preferences;
    CircleImageView profileImage;
    TextViewLight nameText;
    TextViewMedium dobText;
    TextViewMedium waistText;
    TextViewMedium weightText;
    TextViewMedium heightText;
    TextViewLight weightUnitText;
    TextViewLight heightUnitText;
    TextViewLight waistUnitText;
    RippleView addPicButton;
    RippleView editProfileButton;
    ScrollView scrollView;
    LinearLayout dobLayout;
    TextViewLight profileEditHint;
    Toolbar toolbar;
    /**
     * Two-decimal pattern for weight, waist and height; for example, 72.5 is shown as 72.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Method to implement onCreate
     *
     * @param savedInstanceState as Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // uses it.
        setTheme(R.style.ProfileTheme);
        this.setContentView(R.layout.form_profile_display);
        // bindViews must run before the listeners, toolbar and populateProfile, because they all
        // use the bound fields.
        bindViews();
        // The preferences are opened here so that the can_set_profile_pic check below can read
        // them.
        loadPreferences();
        imageFile = ProfilePicStorage.profilePicFile(this);
        setClickListeners();
        setupToolbar();
        updateStatusBarColor();
        // Without the flag, the stored file is not read and the layout's default image stays.
        if (preferences.getBoolean("can_set_profile_pic", false)) {
            loadProfilePicture();
        }
        populateProfile();
        showInterstitialAd();
    }

    private void showInterstitialAd() {
        AdsHelper.showInterstitial(getApplicationContext());
    }

    /**
     * Method to load shared preferences
     */
    private void loadPreferences() {
        this.preferences = getSharedPreferences("HealthFitnessProfilePicFile", Context.MODE_PRIVATE);
    }

    /**
     * Makes sure the data directory exists, resolves imageFile again and shows the stored picture
     * if one exists. With no stored file, the current image is left unchanged. It also runs once
     * permissions are held, just before the picker or camera starts.
     */
    private void loadProfilePicture() {
        ProfilePicStorage.ensureDataDirectory(this);
        imageFile = ProfilePicStorage.profilePicFile(this);
        if (ProfilePicStorage.profilePicExists(this)) {
            // decodeFile returns null for a file it cannot decode, which leaves the image view
            // empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
            profileImage.setImageBitmap(bitmap);
        }
    }

    private void setClickListeners() {
        addPicButton.setOnClickListener(this);
        editProfileButton.setOnClickListener(this);
    }

    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.sv_create_profile);
        toolbar = (Toolbar) findViewById(R.id.profile_view_tool_bar);
        this.addPicButton = (RippleView) findViewById(R.id.rv_add_pic);
        this.editProfileButton = (RippleView) findViewById(R.id.rv_edit_profile);
        this.profileImage = (CircleImageView) findViewById(R.id.image);
        this.nameText = (TextViewLight) findViewById(R.id.tv_name);
        this.weightUnitText = (TextViewLight) findViewById(R.id.tv_weight_unit);
        this.heightUnitText = (TextViewLight) findViewById(R.id.tv_height_unit);
        this.waistUnitText = (TextViewLight) findViewById(R.id.tv_waist_unit);
        this.dobText = (TextViewMedium) findViewById(R.id.tv_dob);
        this.weightText = (TextViewMedium) findViewById(R.id.tv_weight);
        this.heightText = (TextViewMedium) findViewById(R.id.tv_height);
        this.waistText = (TextViewMedium) findViewById(R.id.tv_waist);
        this.dobLayout = (LinearLayout) findViewById(R.id.ll_dob_view);
        this.profileEditHint = (TextViewLight) findViewById(R.id.tv_profile_edit_hint);
    }

    /**
     * Fills the views from CurrentUser. It runs in onCreate and again after an OK result from the
     * edit screen (code 99).
     */
    private void populateProfile() {
        // The birth-date row is shown and the edit hint hidden only when the stored date differs
        // from this fixed value. This method never reverses that, so otherwise the layout's
        // default visibility stays.
        if (CurrentUser.getUser().getDateOfBirth() != -5361966000000L) {
            dobLayout.setVisibility(View.VISIBLE);
            profileEditHint.setVisibility(View.GONE);
        }
        nameText.setText(CurrentUser.getUser().getFirstName() + " " + CurrentUser.getUser().getLastName());
        dobText.setText(DateUtils.formatMillis(CurrentUser.getUser().getDateOfBirth()));
        // Values are kept metric. The other branch converts weight to pounds and waist and height
        // to inches, and it also swaps the unit labels; the metric branch leaves the labels as the
        // layout sets them.
        if (GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure())) {
            weightText.setText(decimalFormat.format(CurrentUser.getUser().getWeight()));
            waistText.setText(decimalFormat.format(CurrentUser.getUser().getWaist()));
            heightText.setText(decimalFormat.format(CurrentUser.getUser().getHeight()));
        } else {
            weightText.setText(decimalFormat.format(NumberUtils.kilogramsToPounds(CurrentUser.getUser().getWeight())));
            waistText.setText(decimalFormat.format(NumberUtils.centimetersToInches(CurrentUser.getUser().getWaist())));
            heightText.setText(decimalFormat.format(NumberUtils.centimetersToInches(CurrentUser.getUser().getHeight())));
            weightUnitText.setText(getResources().getString(R.string.lbs_unit_text));
            waistUnitText.setText(getResources().getString(R.string.inches_text));
            heightUnitText.setText(getResources().getString(R.string.inches_text));
        }
        scrollView.scrollTo(0, scrollView.getBottom());
    }

    private void setupToolbar() {
        // setSupportActionBar must come first, because getSupportActionBar only returns this
        // toolbar after it. The up arrow is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.user_profile_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void updateStatusBarColor() {
        // Window.setStatusBarColor exists only from Lollipop on, so older versions keep the
        // theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.indigo_high_dark));
        }
    }

    /*
    Method to handle the two click listeners by the respective timer classes
     */
    @Override
    public void onClick(View v) {
        // Each button starts a 300 ms timer with 150 ms ticks. The real work (the picture choice
        // dialog or the edit screen) happens only in the timer's onFinish.
        switch (v.getId()) {
            case R.id.rv_add_pic:
                new PictureChoiceTimer(ProfileViewActivity.this,
                        300L,
                        150L).start();
                break;
            case R.id.rv_edit_profile:
                new EditProfileTimer(ProfileViewActivity.this,
                        300L,
                        150L).start();
                break;
            default:
                break;
        }
    }

    /**
     * Method that shows a dialog with three options for choosing a picture
     */
    public void showPictureChoiceDialog() {
        // Each option gets a listener that holds this dialog, so the option's timer can dismiss it
        // after acting; back only dismisses.
        final Dialog pictureDialog = new Dialog(ProfileViewActivity.this);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_profile_picture_choice, null);
        ImageView backIconView = (ImageView) dialogLayout.findViewById(R.id.iv_back_calories);
        TextViewMedium backText = (TextViewMedium) dialogLayout.findViewById(R.id.tv_back_calories);
        TextViewMedium takePictureText = (TextViewMedium) dialogLayout.findViewById(R.id.tv_take_picture);
        TextViewMedium galleryText = (TextViewMedium) dialogLayout.findViewById(R.id.tv_gallery);
        RippleView backContainer = (RippleView) dialogLayout.findViewById(R.id.rv_back_container);
        RippleView takePicContainer = (RippleView) dialogLayout.findViewById(R.id.rv_take_picture);
        RippleView galleryContainer = (RippleView) dialogLayout.findViewById(R.id.rv_gallery);

        // For English locales the back icon is hidden, leaving only the back text.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            backIconView.setVisibility(View.GONE);
        }

        backContainer.setOnClickListener(new BackClickListener(this, pictureDialog));
        takePicContainer.setOnClickListener(new TakePictureClickListener(this, pictureDialog));
        galleryContainer.setOnClickListener(new GalleryClickListener(this, pictureDialog));
        // The option labels are upper-cased in code, from whatever text the layout supplies.
        backText.setText(backText.getText().toString().toUpperCase());
        galleryText.setText(galleryText.getText().toString().toUpperCase());
        takePictureText.setText(takePictureText.getText().toString().toUpperCase());
        // A transparent window background leaves only the layout's own drawing visible.
        pictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizing sets a minimum width on the layout itself, before it becomes the dialog's
        // content.
        sizeDialogToScreen(pictureDialog, dialogLayout);
        pictureDialog.setContentView(dialogLayout);
        pictureDialog.show();
    }

    /**
     * Sets the layout's minimum width to 80% of the visible display frame, truncated to an int.
     * For example, a 1080 px wide frame gives 864 px.
     */
    private void sizeDialogToScreen(Dialog dialog, View dialogLayout) {
        //sizing of dialog box based on screen size
        Rect displayRectangle = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogLayout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
    }

    private void launchCamera() {
        //shows a toast if no camera app is available
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The camera writes to imageFile when external storage is mounted, and to
            // InternalStorageContentProvider's URI otherwise. The result returns with code 2,
            // which goes straight to cropping.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Uri.fromFile(imageFile) : InternalStorageContentProvider.CONTENT_URI);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ProfileViewActivity.this, getResources()
                    .getString(R.string.camera_not_available_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the user pick any image type. The result (code 1) is copied into imageFile in
     * onActivityResult before cropping.
     */
    private void pickFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 1);
    }

    /**
     * Hands imageFile's path to CropImage with scaling and a 1:1 aspect. It returns with code 3,
     * and the cropped image is then read back from imageFile.
     */
    private void cropImage() {
        //cropping the image after loading from gallery or capturing it using camera
        Intent intent = new Intent(ProfileViewActivity.this, CropImage.class);
        intent.putExtra("image-path", imageFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        startActivityForResult(intent, 3);
    }

    /**
     * If write-storage is already granted, loads the picture and opens the picker at once.
     * Otherwise it requests the permission with code 202, first showing a rationale dialog when
     * the system says one is due; that dialog's proceed button makes the same request. The context
     * must be an Activity because of the casts.
     */
    void requestStoragePermission(final Context context) {
        final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        final String[] storagePermissions = {storagePermission};
        final int permissionCheck = ContextCompat.checkSelfPermission(context, storagePermission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            final boolean showStorageRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, storagePermission);
            if (showStorageRationale) {
                //This is called if user has denied the permission  before
                //In this case I am just asking the permission again
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.storage_permission_hint));
                builder.setTitle(getResources().getString(R.string.permission_text));
                builder.setPositiveButton(getResources().getText(R.string.common_proceed_text),
                        new StoragePermissionDialogListener(this, context, storagePermissions));
                builder.show();
            } else {
                ActivityCompat.requestPermissions((Activity) context, storagePermissions,
                        202);
            }
        } else {
            loadProfilePicture();
            pickFromGallery();
        }
    }

    /**
     * Needs both camera and write-storage. When either is missing, both are requested together
     * with code 203, and the rationale dialog shows only when the camera rationale is due,
     * whatever the storage state.
     */
    void requestCameraPermission(final Context context) {
        final String cameraPermission = Manifest.permission.CAMERA;
        final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        final String[] cameraAndStoragePermissions = {cameraPermission, storagePermission};
        final int cameraCheck = ContextCompat.checkSelfPermission(context,
                cameraPermission);
        final int storageCheck = ContextCompat.checkSelfPermission(context, storagePermission);
        final boolean cameraMissing = cameraCheck != PackageManager.PERMISSION_GRANTED;
        final boolean storageMissing = storageCheck != PackageManager.PERMISSION_GRANTED;
        if (!cameraMissing && !storageMissing) {
            loadProfilePicture();
            launchCamera();
        } else {
            //at least one permission is missing, so both are requested
            final boolean showCameraRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, cameraPermission);
            if (showCameraRationale) {
                //This is called if user has denied the permission  before
                //In this case I am just asking the permission again
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.camera_permission_hint));
                builder.setTitle(getResources().getString(R.string.permission_text));
                builder.setPositiveButton(getResources().getText(R.string.common_proceed_text),
                        new CameraPermissionDialogListener(this, context, cameraAndStoragePermissions));
                builder.show();
            } else {
                ActivityCompat.requestPermissions((Activity) context, cameraAndStoragePermissions,
                        203);
            }
        }

    }

    /**
     * Method to implement onRequestPermissionsResult
     *
     * @param requestCode  as requestCode
     * @param permissions  as permissions
     * @param grantResults as grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Code 202 follows the storage request and opens the picker when granted. Code 203 follows
        // the camera request and opens the camera only when both entries are granted. Code 201
        // only loads the picture. Any denial shows a Snackbar on profileImage, and unknown codes
        // do nothing.
        switch (requestCode) {
            case 202:
                // An empty grantResults, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadProfilePicture();
                    pickFromGallery();
                } else {
                    Snackbar.make(profileImage, getResources().
                            getString(R.string.permission_denied_text), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case 203:
                // grantResults follows the order of the requested array, so index 0 is camera and
                // index 1 is storage.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    loadProfilePicture();
                    launchCamera();
                } else {
                    Snackbar.make(profileImage, getResources().
                            getString(R.string.permission_denied_text), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case 201:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadProfilePicture();
                } else {
                    Snackbar.make(profileImage, getResources().getString(R.string.permission_denied_text),
                            Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Method to implement onActivityResult
     *
     * @param requestCode as requestCode
     * @param resultCode  as resultCode
     * @param data        as data,type Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //cropped image is returned to source activity based on request code
        //and resultcode
        if (resultCode == RESULT_OK) {
            // Only OK results reach these cases, so a cancel at any step ends the capture, pick or
            // crop chain.
            switch (requestCode) {
                // Capture (2): the camera has already written to the output target, so cropping
                // starts directly.
                case 2:
                    cropImage();
                    break;
                case 3:
                    // Crop (3): the returned path is only checked for null, and the bitmap itself
                    // is read from imageFile.
                    String imagePath = data.getStringExtra("image-path");
                    if (imagePath != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        profileImage.setImageBitmap(bitmap);
                        // The flag is written only when the key is absent, so an existing key
                        // keeps its value. From then on, onCreate loads the stored picture.
                        if (!preferences.contains("can_set_profile_pic")) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("can_set_profile_pic", true);
                            editor.apply();
                        }
                    } else {
                        return;
                    }
                    break;
                case 1:
                    // Pick (1): the chosen content is copied into imageFile and then cropped. Any
                    // exception here is only logged, and no crop starts.
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        cropImage();
                    } catch (Exception e) {
                        Log.e("MainActivity", "Error while creating temp file", e);
                    }
                    break;
                case 99:
                    // Edit (99): redraws the profile from CurrentUser after the edit screen
                    // returns OK.
                    populateProfile();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Method to copy stream
     *
     * @param input  as InputStream
     * @param output as OutputStream
     * @throws IOException exception
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies until read returns -1, using a 1 KB buffer and writing only the bytes read. For
        // example, a 2500-byte image can take reads of 1024, 1024 and 452 bytes. Neither stream is
        // flushed or closed here.
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Method to handle onOptionsItemSelected
     *
     * @param item as MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes this screen, and super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
