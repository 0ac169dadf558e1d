package app.res;

// View ids

public final class RecyclerViewIds {
    /**
     * The id that the app's resource table gives the RecyclerView of the spinner library's body
     * layout.
     */
    public static final int recyclerView = com.melmeria.gipn.R.id.recyclerView;
}
