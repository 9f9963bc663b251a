package ixrenex.freesmstextingworldwide.app;

import androidx.fragment.app.Fragment;

/** The call tab: the dial pad, whose keys BottNav.buttonClickEvent handles. */
public class NbCalle extends Fragment {
    public NbCalle() {
        super(R.layout.nb_calle);
    }
}
