/*
 * Menu screen with three buttons that open the player for channel Ids 6, 7 and 11. Each click
 * makes a new WatchChannel with the Id under its "Id" argument and swaps it into the nav host
 * container, keeping a back stack entry so back returns to this menu.
 */
package com.galdavan.galdavan.ui.smart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galdavan.galdavan.R;
import com.galdavan.galdavan.ui.WatchChannel;

public class SmartFragment extends Fragment implements View.OnClickListener{

    private Button smart1;
    private Button smart2;
    private Button nba;

    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_smart, container, false);

        smart1 = view.findViewById(R.id.btn1);
        smart1.setOnClickListener(this);
        smart2 = view.findViewById(R.id.btn2);
        smart2.setOnClickListener(this);
        nba = view.findViewById(R.id.btn3);
        nba.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        Fragment watchFragment = new WatchChannel();
        bundle = new Bundle();

        // btn1 and btn2 give Ids 6 and 7, while btn3 gives 11, so the Ids are not consecutive;
        // other view ids open nothing.
        switch(view.getId()) {
            case R.id.btn1:
                // The "Id" key must match what WatchChannel reads, or getInt returns 0 there.
                bundle.putInt("Id", 6);
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
            case R.id.btn2:
                bundle.putInt("Id", 7);
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
            case R.id.btn3:
                bundle.putInt("Id", 11);
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
        }
    }

    public void replaceFragment(Fragment fragment) {
        // The swap replaces whatever fills nav_host_fragment, and the back stack entry makes it
        // reversible with back; commit schedules the change asynchronously.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
