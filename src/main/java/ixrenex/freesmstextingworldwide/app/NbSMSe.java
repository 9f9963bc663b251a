package ixrenex.freesmstextingworldwide.app;

import androidx.fragment.app.Fragment;

/** The SMS tab, whose buttons BottNav.buttonClick handles. */
public class NbSMSe extends Fragment {
    public NbSMSe() {
        super(R.layout.nb_smse);
    }
}
