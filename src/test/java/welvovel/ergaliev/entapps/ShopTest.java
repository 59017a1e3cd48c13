/*
 * Checks the store. ShopActivity fills its list from the stub server, and tapping a row opens
 * ShopInfoActivity, which then loads that item's title itself. The second test pauses and resumes
 * both screens while their data loads, and expects them to be filled anyway.
 */
package welvovel.ergaliev.entapps;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import welvovel.ergaliev.entapps.activities.ShopActivity;
import welvovel.ergaliev.entapps.activities.ShopInfoActivity;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.shopItem;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void theStoreIsListedAndATapShowsTheItem() throws Exception {
        Robo.startServer();
        // With Var.Kz true, the info screen's bar title reads Сипаттама.
        Var.Kz = true;
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ListView list = shop.findViewById(R.id.list);
        // The adapter is set only once the store data has arrived.
        Robo.idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        shopItem second = (shopItem) list.getAdapter().getItem(1);
        // The row at position 1 carries its image URL.
        assertEquals("http://img.example/store-math-200x280.png", second.image);
        // getView with no view to reuse builds a fresh row, which is used both to read its title
        // and for the click.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Математика: 30 вариантов пробного ЕНТ",
                ((TextView) row.findViewById(R.id.shopTitle)).getText().toString());

        // Position 1 and id 1 are the same row checked above.
        list.performItemClick(row, 1, 1);
        ShopInfoActivity info = Robo.next(shop, ShopInfoActivity.class);
        assertEquals("Сипаттама", info.getSupportActionBar().getTitle().toString());
        TextView title = info.findViewById(R.id.InfoTitle);
        // The title is set asynchronously after ShopInfoActivity loads the item.
        Robo.idleUntil(() -> title.getText().toString().equals("Математика: 30 вариантов пробного ЕНТ"));
    }

    @Test
    public void aPauseWhileLoadingStillFillsTheScreens() throws Exception {
        Robo.startServer();
        // The pause comes right after resume, while the store is still loading.
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class).create().start().resume();
        shop.pause().resume();
        ListView list = shop.get().findViewById(R.id.list);
        Robo.idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Opened directly with id "3", passed as a string, and paused and resumed before its title
        // loads.
        TextView title = Robolectric.buildActivity(ShopInfoActivity.class, new Intent().putExtra("id", "3"))
                .create().start().resume().pause().resume().get().findViewById(R.id.InfoTitle);
        Robo.idleUntil(() -> title.getText().toString().equals("История Казахстана: справочник в таблицах"));
    }
}
