package ixrenex.freesmstextingworldwide.app;

import androidx.fragment.app.Fragment;

/** The gift tab: offers and the way to earn credits, handled by BottNav.GiftClicker. */
public class NbGifte extends Fragment {
    public NbGifte() {
        super(R.layout.nb_gifte);
    }
}
