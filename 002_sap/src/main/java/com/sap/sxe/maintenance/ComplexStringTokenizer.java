/*
 * Splits the whole input once, in the constructor, into a vector of tokens and then hands them out
 * through an enumeration over that vector. hasMoreTokens and nextToken walk this fixed list, while
 * countTokens reports its full size no matter how many tokens have already been read.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.util.Enumeration;
import java.util.Vector;

//
// Splits a string at a (possibly multi-character) delimiter; empty tokens are skipped
//
public class ComplexStringTokenizer{

  private static LocalizableCategory _category  = LocalizableCategory.getCategory("/Dataloader");
  private static ILoggingHandle       _location  = 
       LoggingServiceFactory.getLoggingHandle(ComplexStringTokenizer.class);

  private String          _delim;
  private boolean         _returnDelim = false;
  private Vector         _parsedString = new Vector();
  private Enumeration     _enum;

//
// Constructor
//
public ComplexStringTokenizer(String string,String delimiter,boolean returnDelim){
   _delim = delimiter;
   _returnDelim = returnDelim;
   parseString(string);
   _enum = _parsedString.elements();
  }

//
// parse the string
//
private void parseString(String string){
  int lastStart = 0;
  int delimLength = _delim.length();

  try{
    for (int i=0;i<string.length();i++){
      // Case-sensitive match of the full delimiter at position i; for example "a||b" with "|" and
      // returnDelim true yields "a", "|", "|", "b", because the empty token between the two
      // delimiters is skipped while each delimiter is still kept.
      if (string.regionMatches(false,i,_delim,0,_delim.length())){
         if (lastStart!=i)
            _parsedString.add(string.substring(lastStart,i));
         if (_returnDelim)
            _parsedString.add(_delim);
         lastStart = i+delimLength;
         // Moves i to the last delimiter character so the loop's increment resumes right after the
         // match, and overlapping matches are never considered.
         i = i+delimLength-1;
        }
      }
    }
    catch (Exception ex){
       // Only logs; tokens gathered so far stay, and the tail after lastStart is still appended
       // below.
       _category.logT(500,_location,"ComplexStringTokenizer:ParseString: " + string + " :error : " + ex.getMessage());
    }

  //
  //append last token
  //
   if (lastStart!=string.length())
      _parsedString.add(string.substring(lastStart,string.length()));
  }

//
//return next token
//
public String nextToken(){
  // Throws NoSuchElementException once the enumeration is exhausted, so callers should check
  // hasMoreTokens first.
  return (String)_enum.nextElement();
  }

//
// count the number of tokens ...
//
public int countTokens(){
  // Counts every parsed token, including delimiters when returnDelim is set, not just the ones
  // still unread.
  return _parsedString.size();
  }

//
// are there more tokens....
//
public boolean hasMoreTokens(){
  return _enum.hasMoreElements();
  }

//
//test driver
//
public static void main(String args[]){

 ComplexStringTokenizer test = new ComplexStringTokenizer("initial|DD03L|D||0000|0|||X|000008|A000||E|000008|DATS|00|0006|000000|DATAB|KODATAB|||T|||A|DATUM","|",true);
  
 while (test.hasMoreTokens())
   _category.logT(100,_location, (String)test.nextToken());

 }
}
