/*
 * Shows a recipe's directions as a vertical list. The host passes them as a JSON string under the
 * argument key directions; onViewCreated binds views, parses the string with Gson into Directions
 * objects, and setData attaches a DirectionsAdapter. It reuses the ingredients layout and its
 * rvIngredients list.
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
import com.talrevo.blw.adapter.DirectionsAdapter;
import com.talrevo.blw.model.Detail.Directions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DirectionsFragment extends Fragment {

    @BindView(R.id.rvIngredients)
    RecyclerView rvIngredients;

    DirectionsAdapter directionsAdapter;
    Gson gson = new Gson();
    String directions;

    public DirectionsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ingredients, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Arguments must be set and hold a directions string; the field keeps the raw JSON, while
        // the local list below shadows its name.
        directions = getArguments().getString("directions");

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Directions objects rather than maps.
        Type type = new TypeToken<ArrayList<Directions>>() {
        }.getType();
        ArrayList<Directions> directions = gson.fromJson(this.directions, type);

        setData(directions);
    }

    /**
     * Needs ButterKnife to have bound rvIngredients first; each call installs a new layout manager
     * and adapter in place of any earlier ones.
     */
    public void setData(ArrayList<Directions> directions) {
        rvIngredients.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        directionsAdapter = new DirectionsAdapter(getActivity(), directions);
        rvIngredients.setAdapter(directionsAdapter);
    }

}
