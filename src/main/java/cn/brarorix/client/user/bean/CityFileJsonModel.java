/*
 * Holds 22 lists of Region, one per field, and flattens them into a single list on request.
 * getAllSortCity appends the lists in a fixed order, A through Z by getter name, skipping I, O, U
 * and V. Any ordering inside a list comes from how that list was filled; this class never sorts or
 * filters.
 */
package cn.brarorix.client.user.bean;

import cn.brarorix.client.user.bean.location.Region;

import java.util.ArrayList;
import java.util.List;

public class CityFileJsonModel {

    /**
     * Builds a fresh ArrayList on each call, so editing the result leaves the fields alone, though
     * the Region objects inside are shared. ArrayList.addAll throws NullPointerException on a null
     * argument, so every list must be set first; empty lists are fine and add nothing. Example: a
     * holds 2 entries, b holds 3 and the rest are empty, which gives 5 items with a's entries
     * first.
     */
    public List<Region> getAllSortCity() {
        List<Region> allCity = new ArrayList<>();
        allCity.addAll(getA());
        allCity.addAll(getB());
        allCity.addAll(getC());
        allCity.addAll(getD());
        allCity.addAll(getE());
        allCity.addAll(getF());
        allCity.addAll(getG());
        allCity.addAll(getH());
        allCity.addAll(getJ());
        allCity.addAll(getK());
        allCity.addAll(getL());
        allCity.addAll(getM());
        allCity.addAll(getN());
        allCity.addAll(getP());
        allCity.addAll(getQ());
        allCity.addAll(getR());
        allCity.addAll(getS());
        allCity.addAll(getT());
        allCity.addAll(getW());
        allCity.addAll(getX());
        allCity.addAll(getY());
        allCity.addAll(getZ());
        // The size equals the sum of all list sizes, and entries that appear in more than one list
        // are kept each time.
        return allCity;
    }

    /**
     * Each of these 22 fields is read by getAllSortCity through its getter, so none may be null
     * when that method runs.
     */
    private List<Region> a;

    private List<Region> b;

    private List<Region> c;

    private List<Region> d;

    private List<Region> e;

    private List<Region> f;

    private List<Region> g;

    private List<Region> h;

    private List<Region> j;

    private List<Region> k;

    private List<Region> l;

    private List<Region> m;

    private List<Region> n;

    private List<Region> p;

    private List<Region> q;

    private List<Region> r;

    private List<Region> s;

    private List<Region> t;

    private List<Region> w;

    private List<Region> x;

    private List<Region> y;

    private List<Region> z;

    /**
     * c has a getter but no setter, so c can only be filled by something that writes the field
     * directly; if it stays null, getAllSortCity throws.
     */
    public List<Region> getC() {
        return c;
    }

    public List<Region> getS() {
        return s;
    }

    public void setS(List<Region> s) {
        this.s = s;
    }

    public List<Region> getT() {
        return t;
    }

    public void setT(List<Region> t) {
        this.t = t;
    }

    public List<Region> getQ() {
        return q;
    }

    public void setQ(List<Region> q) {
        this.q = q;
    }

    public List<Region> getH() {
        return h;
    }

    public void setH(List<Region> h) {
        this.h = h;
    }

    public List<Region> getX() {
        return x;
    }

    public void setX(List<Region> x) {
        this.x = x;
    }

    public List<Region> getB() {
        return b;
    }

    public void setB(List<Region> b) {
        this.b = b;
    }

    public List<Region> getZ() {
        return z;
    }

    public void setZ(List<Region> z) {
        this.z = z;
    }

    public List<Region> getL() {
        return l;
    }

    public void setL(List<Region> l) {
        this.l = l;
    }

    public List<Region> getD() {
        return d;
    }

    public void setD(List<Region> d) {
        this.d = d;
    }

    public List<Region> getY() {
        return y;
    }

    public void setY(List<Region> y) {
        this.y = y;
    }

    public List<Region> getJ() {
        return j;
    }

    public void setJ(List<Region> j) {
        this.j = j;
    }

    public List<Region> getW() {
        return w;
    }

    public void setW(List<Region> w) {
        this.w = w;
    }

    public List<Region> getE() {
        return e;
    }

    public void setE(List<Region> e) {
        this.e = e;
    }

    public List<Region> getA() {
        return a;
    }

    public void setA(List<Region> a) {
        this.a = a;
    }

    public List<Region> getF() {
        return f;
    }

    public void setF(List<Region> f) {
        this.f = f;
    }

    public List<Region> getP() {
        return p;
    }

    public void setP(List<Region> p) {
        this.p = p;
    }

    public List<Region> getM() {
        return m;
    }

    public void setM(List<Region> m) {
        this.m = m;
    }

    public List<Region> getN() {
        return n;
    }

    public void setN(List<Region> n) {
        this.n = n;
    }

    public List<Region> getG() {
        return g;
    }

    public void setG(List<Region> g) {
        this.g = g;
    }

    public List<Region> getR() {
        return r;
    }

    public void setR(List<Region> r) {
        this.r = r;
    }

    public List<Region> getK() {
        return k;
    }

    public void setK(List<Region> k) {
        this.k = k;
    }
}
