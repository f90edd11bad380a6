/*
 * Shows a recipe's ingredients as a vertical list. The host passes them as a JSON string under the
 * argument key ingredients; onViewCreated binds views and parses the string with Gson into
 * Ingredients objects, and setData attaches an IngredientsAdapter to rvIngredients.
 */
package com.talrevo.blw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevo.blw.R;
import com.talrevo.blw.adapter.IngredientsAdapter;
import com.talrevo.blw.model.Detail.Ingredients;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class IngredientsFragment extends Fragment {

    @BindView(R.id.rvIngredients)
    RecyclerView rvIngredients;


    IngredientsAdapter ingredientsAdapter;

    public IngredientsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ingredients, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Arguments must be set. A missing key gives null, which Gson's fromJson turns into a null
        // list that is passed on to the adapter.
        String ingredientString = getArguments().getString("ingredients");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic element type, so Gson builds
        // Ingredients objects instead of maps.
        Type type = new TypeToken<ArrayList<Ingredients>>() {
        }.getType();
        ArrayList<Ingredients> ingredients = gson.fromJson(ingredientString, type);

        setData(ingredients);
    }

    /**
     * Must run after ButterKnife.bind; each call installs a new layout manager and adapter.
     */
    public void setData(ArrayList<Ingredients> ingredients) {
        rvIngredients.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ingredientsAdapter = new IngredientsAdapter(getActivity(), ingredients);
        rvIngredients.setAdapter(ingredientsAdapter);
    }
}
