/*
 * Holds one basket entry as plain fields that callers fill through setters; only id and number can
 * be read back. The id starts as "0", so the fresh entry from MyBasket.GetOne reads as a product
 * that is not in the basket.
 */
package ir.rallevan.amatisco;

/**
 * One entry of the basket. A new entry has the id "0", which marks a product not in the basket.
 */
public class MyBasketDetail {
    /**
     * The tests compare against this default to tell a product that is absent or removed.
     */
    private String id = "0";
    /**
     * Quantity is a float, so callers and the tests compare it as 6f and not as an int.
     */
    private float number;
    private double price;
    private String name;
    private int up;
    private int min;
    private double off;
    private double tot;
    private String comment;
    private float stack;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOff(double off) {
        this.off = off;
    }

    public void setTot(double tot) {
        this.tot = tot;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStack(float stack) {
        this.stack = stack;
    }
}
