/*
 * Shows the device's phone contacts in a RecyclerView built in code, one row per phone number.
 * onCreateView attaches the adapter to the shared contacts list, then loads at once when
 * READ_CONTACTS is already granted, or asks for it; onRequestPermissionsResult loads once the
 * answer is a grant. loadContacts appends rows to that same list and then tells the adapter, so
 * the adapter must exist before any load runs.
 */
package ixrenex.freesmstextingworldwide.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The contacts tab: the phone's contacts, each with a way to the SMS and the call tab. */
public class NbContacte extends Fragment {
    private static final int READ_CONTACTS_REQUEST = 1;
    /**
     * Shared with the adapter by reference, so rows added here appear once the adapter is
     * notified.
     */
    private final ArrayList<MyListData> contacts = new ArrayList<>();
    private MyListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before the permission check because loadContacts may run right away and calls
        // notifyDataSetChanged on it.
        adapter = new MyListAdapter(contacts, getActivity());
        recyclerView.setAdapter(adapter);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST);
        }
        return recyclerView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial or an empty result array leaves the list empty, and this method makes no new
        // request.
        if (requestCode == READ_CONTACTS_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        // Columns come back in projection order, name at index 0 and number at index 1, sorted by
        // display name.
        Cursor cursor = requireContext().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // For example, the name "Bob" with the number "555 0202" becomes the text "Bob\n555
            // 0202", and every row gets the same contact card icon.
            contacts.add(new MyListData(cursor.getString(0) + "\n" + cursor.getString(1), android.R.drawable.sym_contact_card));
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }
}
