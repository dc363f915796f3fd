/*
 * Menu screen with five buttons that each open the player for a fixed channel Id from 1 to 5. A
 * click builds a new WatchChannel, gives it a Bundle holding the Id under the key "Id", which the
 * player reads in onCreateView, and swaps it into the nav host container. The swap is put on the
 * back stack, so the back button returns to this menu.
 */
package com.galdavan.galdavan.ui.bein;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galdavan.galdavan.R;
import com.galdavan.galdavan.ui.WatchChannel;

public class BeinFragment extends Fragment implements View.OnClickListener{

    private Button bein1;
    private Button bein2;
    private Button bein3;
    private Button bein4;
    private Button bein5;

    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_bein, container, false);

        bein1 = view.findViewById(R.id.btn1);
        bein1.setOnClickListener(this);
        bein2 = view.findViewById(R.id.btn2);
        bein2.setOnClickListener(this);
        bein3 = view.findViewById(R.id.btn3);
        bein3.setOnClickListener(this);
        bein4 = view.findViewById(R.id.btn4);
        bein4.setOnClickListener(this);
        bein5 = view.findViewById(R.id.btn5);
        bein5.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View view) {
        // A fresh fragment and Bundle are made for each click, so each player instance gets its
        // own argument.
        Fragment watchFragment = new WatchChannel();
        bundle = new Bundle();

        // Button resource ids map to channel Ids 1 to 5; a click from any other view matches no
        // case, and the fragment built above is dropped unused.
        switch(view.getId()) {
            case R.id.btn1:
                bundle.putInt("Id", 1);
                // Arguments must be attached before the transaction, since the player reads them
                // when its view is created.
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
            case R.id.btn2:
                bundle.putInt("Id", 2);
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
            case R.id.btn3:
                bundle.putInt("Id", 3);
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
            case R.id.btn4:
                bundle.putInt("Id", 4);
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
            case R.id.btn5:
                bundle.putInt("Id", 5);
                watchFragment.setArguments(bundle);
                replaceFragment(watchFragment);
                break;
        }
    }

    public void replaceFragment(Fragment fragment) {
        // replace swaps out whatever fragment fills nav_host_fragment, and addToBackStack(null)
        // lets the back button undo it; commit schedules the change rather than running it at
        // once.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
