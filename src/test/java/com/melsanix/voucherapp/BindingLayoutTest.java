/*
 * Inflates ListItemBinding under the app theme in Robolectric. It checks that the literal resource
 * ids the binding relies on resolve to the expected layout entry and views, and that its nested
 * bindings were bound inside the inflated tree.
 */
package com.melsanix.voucherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.ListItemBinding;

/**
 * The binding classes look their layouts and views up by literal resource ids, so those ids must
 * be the ones pinned in res/values/public.xml.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutTest {

    @Test
    public void literalLayoutInflatesWithItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        // Wrapping the application in AppTheme gives the inflater the theme that the layout's
        // themed attributes resolve against.
        LayoutInflater inflater =
                LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

        // A null parent with attachToRoot false makes the binding's root the top of its own tree,
        // so the findViewById lookups below search only this layout.
        ListItemBinding binding = ListItemBinding.inflate(inflater, null, false);

        // The literal layout id must still name the layout_notifications entry; if the pinned id
        // moved, this fails before any view check.
        assertEquals("layout_notifications", app.getResources().getResourceEntryName(2131624010));
        assertEquals(2131427941, binding.recyclerView.getId());
        // assertSame rather than an id check: the binding's field must be the very view found in
        // the inflated tree.
        assertSame(binding.recyclerView, binding.getRoot().findViewById(2131427941));
        assertNotNull(binding.icon);
        assertNotNull(binding.title);
        assertNotNull(binding.layout);
        assertNotNull(binding.actionRow.getRoot());
        assertNotNull(binding.statusBar.title);
        // The included status bar's title must be the view carrying R.id.toolbarTitle in the
        // root's tree, so the nested binding was bound to the included layout.
        assertSame(binding.statusBar.title, binding.getRoot().findViewById(R.id.toolbarTitle));
    }
}
