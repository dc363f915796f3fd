/*
 * Shows two buttons, and a tap on either one opens a WatchChannel fragment in the nav host
 * container. The tapped button decides the integer stored under the key "Id" in that fragment's
 * arguments: 12 for the first button, 13 for the second. The transaction is added to the back
 * stack, so Back returns to this screen.
 */
package com.galdavan.galdavan.ui.tivibu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galdavan.galdavan.R;
import com.galdavan.galdavan.ui.WatchChannel;

public class TivibuFragment extends Fragment implements View.OnClickListener {


    private Button tivibu1, tivibu2;
    /**
     * A fresh Bundle is created on every click, so no arguments carry over between taps.
     */
    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tivibu, container, false);

        tivibu1 = root.findViewById(R.id.btn1);
        tivibu1.setOnClickListener(this);
        tivibu2 = root.findViewById(R.id.btn2);
        tivibu2.setOnClickListener(this);


        return root;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = new WatchChannel();
        bundle = new Bundle();
        // Clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.btn1: {
                bundle.putInt("Id", 12);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
                break;
            }
            case R.id.btn2: {
                bundle.putInt("Id", 13);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
                break;
            }


        }
    }

    /**
     * The unnamed back-stack entry lets Back undo the replace.
     */
    public void replaceFragment(Fragment fragment) {

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
