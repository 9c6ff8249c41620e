/*
 * Describes how one source field maps to a destination field: names, input and output type names,
 * a default, length, precision, sequence, and null and key flags. TypeConvertor translates the
 * input and output type names into integer codes and a conversion code for the pair. The
 * constructors, update, setInType and setOutType recompute these codes whenever a type name
 * changes. The constructors and the name setters store names and destination names upper-cased.
 */
package com.sap.sxe.maintenance;

/**
 * Title:        Field Conversion
 * Description:  Used to store all the Field schema information
 * 
 */

public class FieldConversion {
    /**
     * Source field name, upper-cased; every constructor needs it non-null, since it calls
     * toUpperCase on it.
     */
    private String _name;
    /**
     * Falls back to the upper-cased name when a constructor gets an empty destination, so MANDT
     * with an empty destination maps to MANDT; a null destination fails on equals.
     */
    private String _destinationName;
    private String _inType;
    private String _outType;
    private String _default;
    /**
     * Length, precision and sequence stay 0 unless the nine-argument constructor or a setter gives
     * them; only setSequence sets the sequence.
     */
    private int _length = 0;
    private int _precision = 0;
    private int _sequence = 0;

    private boolean _isNull = false;
    private boolean _isKey = false;
    
    /**
     * TypeConvertor codes for the input type, the output type and the pair. The constructors and
     * type setters derive them, while the setInternal setters below overwrite them without looking
     * at the type names.
     */
    private int _internalConversionType;
    private int _internalInType;
    private int _internalOutType;

    /**
     * Key and null flags stay false, and length and precision stay 0.
     */
    public FieldConversion(String name,
                           String destinationName,
                           String inType,
                           String outType,
                           String defaultVal) throws Exception {
        _name            = name.toUpperCase();

        if (destinationName.equals("")) {// no destination mapping
          _destinationName = _name;
        }
        else {
          _destinationName = destinationName.toUpperCase();
        }

        _inType          = inType;
        _internalInType  = TypeConvertor.getInternalType(inType);

        _outType         = outType;
        _internalOutType = TypeConvertor.getInternalType(outType);
        _default         = defaultVal;

    _internalConversionType = 
        TypeConvertor.getInternalConversionType(inType, outType);
    }

    public FieldConversion(String name,
                           String destinationName,
                           String inType,
                           String outType,
                           String defaultVal,
                           boolean isNull,
                           boolean isKey) throws Exception {
        _name            = name.toUpperCase();

        if (destinationName.equals("")) {// no destination mapping
          _destinationName = _name;
        }
        else {
          _destinationName = destinationName.toUpperCase();
        }

        _inType          = inType;
        _internalInType  = TypeConvertor.getInternalType(inType);

        _outType         = outType;
        _internalOutType = TypeConvertor.getInternalType(outType);
        _default         = defaultVal;
        _isKey           = isKey;
        _isNull          = isNull;

        _internalConversionType = 
            TypeConvertor.getInternalConversionType(inType, outType);
    }

    public FieldConversion(String name,
                           String destinationName,
                           String inType,
                           String outType,
                           String defaultVal,
                           int length,
                           int precision,
                           boolean isNull,
                           boolean isKey) throws Exception {
        _name            = name.toUpperCase();

        if (destinationName.equals("")) {// no destination mapping
          _destinationName = _name;
        }
        else {
          _destinationName = destinationName.toUpperCase();
        }

        _inType          = inType;
        _internalInType  = TypeConvertor.getInternalType(inType);

        _outType         = outType;
        _internalOutType = TypeConvertor.getInternalType(outType);
        _default         = defaultVal;
        _length          = length;
        _precision       = precision;
        _isKey           = isKey;
        _isNull          = isNull;

        _internalConversionType = 
            TypeConvertor.getInternalConversionType(inType, outType);
    }
    
/**
 *  Constructor when there is no conversion needed.
 */
    public FieldConversion(String name,
                           String inType,
                           String destinationName,
                           String defaultVal,
                           boolean isNull) throws Exception {
        // The parameter order differs from the constructor taking five strings: the type comes
        // second and the destination third, so callers must pass them in this order. The output
        // type and its code copy the input ones, the pair code is for that type with itself, and
        // the field is never a key.
        _name            = name.toUpperCase();

        if (destinationName.equals("")) {// no destination mapping
          _destinationName = _name;
        }
        else {
          _destinationName = destinationName.toUpperCase();
        }

        _inType          = inType;
        _internalInType  = TypeConvertor.getInternalType(inType);

        _outType         = inType;
        _internalOutType = _internalInType;
        _default         = defaultVal;
        _isKey           = false;
        _isNull          = isNull;

        _internalConversionType = 
            TypeConvertor.getInternalConversionType(inType, _outType);
    }

    /**
     * Copies only the name, destination, types and default, and only those that are non-null in
     * the other field; length, precision, sequence and the key and null flags keep their current
     * values. The name and destination are copied in every case, because the constructors and
     * setters never leave them null. The three codes are then recomputed from the resulting type
     * names, replacing any values set through the setInternal setters.
     */
    public void update(FieldConversion field) throws Exception {
        if (field.getName() != null)              {  _name = field.getName();  }
        if (field.getDestinationName() != null)   {  _destinationName = field.getDestinationName();  }
        if (field.getInType() != null)            {  _inType = field.getInType();  }
        if (field.getOutType() != null)           {  _outType = field.getOutType();  }
        if (field.getDefault() != null)           {  _default = field.getDefault();  }

        _internalInType  = TypeConvertor.getInternalType(_inType);
        _internalOutType = TypeConvertor.getInternalType(_outType);
        _internalConversionType = TypeConvertor.getInternalConversionType(_inType, _outType);
    }

    public String getName() {
        return _name;
    }

    /**
     * Upper-cases like the constructors; a null name throws NullPointerException.
     */
    public void setName(String name) {
        _name = name.toUpperCase();
    }
    
    public String getDestinationName() {
        return _destinationName;
    }

    /**
     * Upper-cases the value; unlike the constructors, an empty string is kept rather than replaced
     * by the name.
     */
    public void setDestinationName(String destinationName) {
        _destinationName = destinationName.toUpperCase();
    }
    
    public String getInType() {
        return _inType;
    }

    /**
     * Recomputes the input code and the pair code from the new name and the current output type;
     * the output code is left as it is.
     */
    public void setInType(String inType) throws Exception {
        _inType = inType;

        _internalInType = TypeConvertor.getInternalType(_inType);
        _internalConversionType = 
            TypeConvertor.getInternalConversionType(inType, _outType);
    }

    public String getOutType() {
        return _outType;
    }

    /**
     * Recomputes the output code and the pair code from the current input type and the new name;
     * the input code is left as it is.
     */
    public void setOutType(String outType) throws Exception {
        _outType = outType;

        _internalOutType = TypeConvertor.getInternalType(_outType);
        _internalConversionType = 
            TypeConvertor.getInternalConversionType(_inType, _outType);
    }

    public String getDefault() {
        return _default;
    }
    
    public void setDefault(String defaultVal) {
        _default = defaultVal;
    }
    
    public int getLength() {
        return _length;
    }
    
    public void setLength(int length) {
        _length = length;
    }

    public int getPrecision() {
        return _precision;
    }
    
    public void setPrecision(int precision) {
        _precision = precision;
    }
    
    public int getSequence() {
        return _sequence;
    }
    
    public void setSequence(int sequence) {
        _sequence = sequence;
    }
    
    public boolean getKeyInfo() {
        return _isKey;
    }
    
    public void setKeyInfo(boolean keyInfo) {
        _isKey = keyInfo;
    }

    public boolean getNullInfo() {
        return _isNull;
    }
    
    public void setNullInfo(boolean nullInfo) {
        _isNull = nullInfo;
    }

    public int getInternalConversionType() {
        return _internalConversionType;
    }

    public void setInternalConversionType(int internalConversionType) {
        _internalConversionType = internalConversionType;
    }

    public int getInternalInType() {
        return _internalInType;
    }    

    public void setInternalInType(int internalInType) {
        _internalInType = internalInType;
    }

    public int getInternalOutType() {
        return _internalOutType;
    }    

    public void setInternalOutType(int internalOutType) {
        _internalOutType = internalOutType;
    }

}
