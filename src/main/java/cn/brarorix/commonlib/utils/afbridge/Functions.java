/*
 * Registry of named callbacks, kept in four maps by shape: with or without a parameter, and with
 * or without a result. Callers subclass one of the nested abstract types with a name, register it
 * through the matching addFunction overload, then call it by name through the matching invoke
 * method. Because each shape has its own map, one name may be registered once per shape without
 * clashing. Maps are created on first add. The result-returning invokes throw FunctionException
 * for an unknown name, while the void invokes do nothing.
 */
package cn.brarorix.commonlib.utils.afbridge;

import android.support.v4.util.ArrayMap;

public class Functions {
    /**
     * Each map is keyed by mFunctionName and stays null until the first addFunction of that shape.
     */
    private ArrayMap<String, FunctionWithParamAndResult> mHasParamAndResults;
    private ArrayMap<String, FunctionWithResultNoParams> mHasResultNoParams;
    private ArrayMap<String, FunctionWithParamNoResult> mHasParamNoResults;
    private ArrayMap<String, FunctionNoParamAndResult> mNoParamAndResults;

    public Functions() {
    }

    /**
     * Null input is ignored. A second function with the same name in the same shape replaces the
     * earlier one, and returning this lets adds be chained.
     */
    public Functions addFunction(FunctionWithParamAndResult function) {
        if (function == null) {
            return this;
        }
        if (mHasParamAndResults == null) {
            mHasParamAndResults = new ArrayMap<>();
        }
        mHasParamAndResults.put(function.mFunctionName, function);
        return this;
    }

    public Functions addFunction(FunctionWithResultNoParams function) {
        if (function == null) {
            return this;
        }
        if (mHasResultNoParams == null) {
            mHasResultNoParams = new ArrayMap<>();
        }
        mHasResultNoParams.put(function.mFunctionName, function);
        return this;
    }

    public Functions addFunction(FunctionWithParamNoResult function) {
        if (function == null) {
            return this;
        }
        if (mHasParamNoResults == null) {
            mHasParamNoResults = new ArrayMap<>();
        }
        mHasParamNoResults.put(function.mFunctionName, function);
        return this;
    }

    public Functions addFunction(FunctionNoParamAndResult function) {
        if (function == null) {
            return this;
        }
        if (mNoParamAndResults == null) {
            mNoParamAndResults = new ArrayMap<>();
        }
        mNoParamAndResults.put(function.mFunctionName, function);
        return this;
    }

    /**
     * With c given, the result goes through Class.cast, so a type mismatch throws
     * ClassCastException here; with c null the cast is unchecked and a mismatch only surfaces
     * where the caller uses the value.
     */
    public <Result,Param> Result invokeFuncWithResultAndParam(String funcName,Param param,Class<Result> c) throws FunctionException{
        FunctionWithParamAndResult f = null;
        if (mHasParamAndResults != null){
            f = mHasParamAndResults.get(funcName);
            if (f != null){
                //noinspection unchecked
                return c != null ? c.cast(f.function(param)) : (Result) f.function(param);
            }
        }
        // Reached only when the map is null or has no entry for funcName.
        if(f == null){
            throw new FunctionException("没有此函数");
        }
        return null;
    }

    public <Result> Result invokeFuncWithResultNoParam(String funcName,Class<Result> c) throws FunctionException {
        FunctionWithResultNoParams f = null;
        if (mHasResultNoParams != null){
            f = mHasResultNoParams.get(funcName);
            if (f != null){
                //noinspection unchecked
                return c != null ? c.cast(f.function()) : (Result) f.function();
            }
        }
        if(f == null){
            throw new FunctionException("没有此函数");
        }
        return null;
    }

    /**
     * Unlike the result-returning invokes, an unknown name or an empty registry is silently
     * ignored here.
     */
    public <Param> void invokeWithParamNoResult(String funcName,Param param){
        if (mHasParamNoResults != null){
            FunctionWithParamNoResult f = mHasParamNoResults.get(funcName);
            if (f != null){
                f.function(param);
            }
        }
    }

    public void invokeNoParamAndResult(String funcName){
        if (mNoParamAndResults != null){
            FunctionNoParamAndResult f = mNoParamAndResults.get(funcName);
            if (f != null){
                f.function();
            }
        }
    }

    //定义一些基类
    public static abstract class Function {
        /**
         * Read as the map key when the function is added, so changing it later does not move the
         * entry.
         */
        public String mFunctionName;
        public Function(String functionName) {
            mFunctionName = functionName;
        }
    }

    /**
     * Stored raw in its map, so its generics are not checked against the types passed to the
     * invoke methods.
     */
    public static abstract class FunctionWithParamAndResult<Result, Param> extends Function {
        public FunctionWithParamAndResult(String functionName) {
            super(functionName);
        }
        public abstract Result function(Param param);
    }

    public static abstract class FunctionWithParamNoResult<Param> extends Function {
        public FunctionWithParamNoResult(String functionName) {
            super(functionName);
        }
        public abstract void function(Param param);
    }

    public static abstract class FunctionWithResultNoParams<Result> extends Function {
        public FunctionWithResultNoParams(String functionName) {
            super(functionName);
        }
        public abstract Result function();
    }

    public static abstract class FunctionNoParamAndResult extends Function {
        public FunctionNoParamAndResult(String functionName) {
            super(functionName);
        }
        public abstract void function();
    }
}
