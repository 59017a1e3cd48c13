/*
 * Binds a list of News items to RecyclerView rows and opens the detail screen when a row is
 * tapped. onCreateViewHolder inflates the model layout into a NewsHolder. onBindViewHolder loads
 * the cover with Glide, fills the title, intro and date, and attaches a click listener that passes
 * the item id to DetailNews under Constants.ID. The adapter reads the list it was given directly,
 * so the caller owns it and must keep it in step with any change notifications.
 */
package welvovel.ergaliev.entapps.utils.api.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.activities.DetailNews;
import welvovel.ergaliev.entapps.utils.Constants;
import welvovel.ergaliev.entapps.utils.api.adapters.holders.NewsHolder;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.News;

public class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {
    /**
     * Backing list; its size sets the row count, and each position indexes into it.
     */
    List<News> news;
    Context ctx;

    public NewsAdapter(Context ctx, List<News> news) {
        this.ctx = ctx;
        this.news = news;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params apply, with attach false because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model, parent, false);

        NewsHolder newsHolder = new NewsHolder(view);

        return newsHolder;
    }

    @Override
    public void onBindViewHolder(final NewsHolder holder, final int position) {
        // The image is center-cropped into the row; if loading fails, no_image_white is shown
        // instead.
        Glide.with(ctx)
                .load(news.get(position).getImage())
                .centerCrop()
                .error(R.drawable.no_image_white)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The loader is hidden on failure as well as success, so the spinner never
                        // stays over a broken image.
                        holder.cover_loader.setVisibility(View.GONE);
                        // Returning false lets Glide go on to place the error drawable into the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.cover_loader.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded image into holder.img as
                        // usual.
                        return false;
                    }
                })
                .into(holder.img);
        holder.name.setText(news.get(position).getTitle());
        holder.intro.setText(news.get(position).getIntro());
        holder.date.setText(news.get(position).getCreate_at());

        // The listener captures the position passed to this bind, so a tap opens the item that was
        // at that index when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, DetailNews.class);
                // This flag lets startActivity work even when ctx is not an Activity, such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Constants.ID, news.get(position).getId());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }
}
