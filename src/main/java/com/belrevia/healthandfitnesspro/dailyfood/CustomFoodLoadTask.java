/*
 * Loads the current user's custom foods off the main thread and shows them in the fragment.
 * onPreExecute shows a progress dialog that cannot be cancelled. doInBackground queries
 * fragment.foodDb, and onPostExecute dismisses the dialog and either fills listView or shows the
 * instruction layout. The task reads foodDb and the views directly from the fragment, so loadData
 * must create the DAO before execute.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.adapters.CustomFoodAdapter;

import java.util.ArrayList;

class CustomFoodLoadTask extends AsyncTask{

    final CustomFoodFragment fragment;
    ProgressDialog progressDialog;

    CustomFoodLoadTask(CustomFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFoods((String[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showResults((ArrayList) obj);
    }

    /**
     * The key argument is not used. Any exception from the query gives an empty list, which
     * showResults treats the same as having no foods.
     */
    protected ArrayList loadFoods(String... key) {
        ArrayList<CustomFood> list = new ArrayList<>();
        try {
            list = (ArrayList<CustomFood>) fragment.foodDb.getCustomFoods(CurrentUser.getUser().getUserId());
        } catch (Exception e) {
            list.clear();
        }

        return list;
    }

    protected void showResults(ArrayList result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (result.size() > 0) {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.instructionLayout.setVisibility(View.GONE);
            // The click listener captures the same list as the adapter, so each row position maps
            // to the matching CustomFood.
            fragment.listView.setAdapter(new CustomFoodAdapter(fragment.getActivity(), result));
            fragment.listView.setOnItemClickListener(new CustomFoodClickListener(this, result));
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.instructionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(fragment.getResources().getDrawable(R.drawable.progress_dialog_anim));
        progressDialog.setCancelable(false);
        progressDialog.setMessage(fragment.getResources().getString(R.string.loading_food_text));
        progressDialog.show();
    }
}
