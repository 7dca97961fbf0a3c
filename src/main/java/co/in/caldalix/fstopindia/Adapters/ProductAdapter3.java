/*
 * Binds a list of ProductModel3 items into a RecyclerView. Each cell is inflated from
 * product_item3 and shows the item's name and its image, which Glide loads from the image value.
 * Tapping a cell starts ItemActivity with the item's id, name, image and three prices as string
 * extras. The list is kept as passed in and is not copied.
 */
package co.in.caldalix.fstopindia.Adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.in.caldalix.fstopindia.ItemActivity;
import co.in.caldalix.fstopindia.Model.ProductModel3;
import co.in.caldalix.fstopindia.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductAdapter3 extends RecyclerView.Adapter<ProductAdapter3.MyViewHolder> {

    private List<ProductModel3> productList;

    public ProductAdapter3(List<ProductModel3> productList) {
        this.productList = productList;
    }

    /**
     * Looks up the cell's image and name views once, so rebinding a reused cell doesn't search its
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView txtName;

        public MyViewHolder(View view) {
            super(view);
            imgProduct = view.findViewById(R.id.imgProduct);
            txtName = view.findViewById(R.id.txtName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself; parent is still
        // passed so the layout's params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item3, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the click listener below captures this position's product; rebinding the holder
        // sets a new listener in place of this one.
        final ProductModel3 product = productList.get(position);
        holder.txtName.setText(product.getName());
        Glide.with(holder.itemView.getContext()).load(product.getImage()).into(holder.imgProduct);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), ItemActivity.class);
                // The extras use the keys cat_id, cat_name, cat_image and product_price1 to
                // product_price3; a receiver must read them under these exact keys.
                i.putExtra("cat_id", product.getId());
                i.putExtra("cat_name", product.getName());
                i.putExtra("cat_image", product.getImage());
                i.putExtra("product_price1", product.getPrice1());
                i.putExtra("product_price2", product.getPrice2());
                i.putExtra("product_price3", product.getPrice3());
                v.getContext().startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
