package app.callbacks;

public interface ErrorListener {

    void onError(Exception e, boolean networkError);

}
