/*
 * Searches a bundled HTML asset for foods whose text contains a keyword and shows the hits in
 * FoodSearchFragment. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground parses the asset with Jsoup and turns each matching paragraph into a FoodDetails.
 * onPostExecute dismisses the dialog and either lists the results under a count or shows the
 * not-found layout. Each search overwrites the owner's inputStream field.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.SearchFoodResultAdapter;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

class FoodSearchTask extends AsyncTask {

    final FoodSearchFragment owner;
    ProgressDialog progressDialog;

    FoodSearchTask(FoodSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFoods((String[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showResults((ArrayList) obj);
    }

    protected ArrayList loadFoods(String... key) {
        ArrayList<FoodDetails> list = new ArrayList<>();
        try {
            // The keyword goes straight into a Jsoup :contains selector, which matches
            // case-insensitively, so apple also matches Apple Pie. execute must pass at least one
            // string, or key[0] throws and the catch returns an empty list.
            String selector = "p:contains(" + key[0] + ")";
            // Reopens food_data.html from the app assets on every search and stores the stream on
            // the owner.
            owner.inputStream = owner.getActivity().getAssets().open("food_data.html");
            Document doc = Jsoup.parse(owner.inputStream, "UTF-8", "http://example.com/");
            Elements paragraphs = doc.select(selector);
            // Each matching paragraph is one food: its own text is the name, its children hold the values
            for (int i = 0; i < paragraphs.size(); i++) {
                FoodDetails details = new FoodDetails();
                // Children are read by fixed index 0 through 8, so each matching paragraph needs
                // at least nine child elements. A shorter one throws, and the catch then empties
                // the whole list, earlier matches included.
                details.setFoodId(paragraphs.get(i).child(0).text());
                details.setCalories(paragraphs.get(i).child(1).text());
                details.setProteins(paragraphs.get(i).child(2).text());
                details.setCarbohydrates(paragraphs.get(i).child(3).text());
                details.setFatSa(paragraphs.get(i).child(4).text());
                details.setFatMsa(paragraphs.get(i).child(5).text());
                details.setFatPoly(paragraphs.get(i).child(6).text());
                details.setCholesterol(paragraphs.get(i).child(7).text());
                details.setServingUnit(paragraphs.get(i).child(8).text());
                // ownText leaves out the children's text, so the name is only the paragraph's
                // direct text.
                details.setName(paragraphs.get(i).ownText());

                list.add(details);
            }

        } catch (Exception e) {
            list.clear();
        }

        return list;
    }

    protected void showResults(ArrayList result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (result.size() > 0) {
            owner.resultLayout.setVisibility(View.VISIBLE);
            owner.notFoundLayout.setVisibility(View.GONE);
            // The label shows the number of hits, a space and the localized found text, for
            // example 12 followed by that text.
            owner.resultCountText.setText(result.size() + " " + owner.getActivity().getResources().getString(R.string.food_result_found_text));
            owner.resultList.setAdapter(new SearchFoodResultAdapter(owner.getActivity(), result));
            owner.resultList.setOnItemClickListener(new FoodResultClickListener(this, result));
        } else {
            owner.resultLayout.setVisibility(View.GONE);
            owner.notFoundLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(owner.getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(owner.getResources().getDrawable(R.drawable.progress_dialog_anim));
        progressDialog.setCancelable(false);
        progressDialog.setMessage(owner.getResources().getString(R.string.searching_food_text));
        progressDialog.show();
    }
}
