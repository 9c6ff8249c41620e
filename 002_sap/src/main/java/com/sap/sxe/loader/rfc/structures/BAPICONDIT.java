package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.rfc.types.QUAN153;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/*
 * Create an RFC structure for the BAPI object BAPICONDIT
 */

public class BAPICONDIT implements IR3AdapterStructure {
	
	/*
 	* Client number
 	* Data Type: CLNT
 	* Extern Length: 3
	*/
	public CLNT mandt;

	/*
	 * Operation
	 * Data Type: CHAR
	 * Extern Length: 3
	 */
	private byte[] 	operation;
	
	/*
 	* Condition Record Number
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knumh;
	
	/*
 	* Condition item number
 	* Data Type: NUMC
 	* Extern Length: 2
	*/
	public byte[] kopos;
	
	/*
 	* Application
 	* Data Type: CHAR
 	* Extern Length: 2
	*/
	public byte[] kappl;
	
	/*
 	* Condition Type
 	* Data Type: CHAR
 	* Extern Length: 4
	*/
	public byte[] kschl;
	
	/*
 	* Condition record number for calculation formulas
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knumt;
	
	/*
 	* Statistics segment
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] stfkz;
	
	/*
 	* Exclusion flag
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] kzbzg;
	
	/*
 	* Condition scale quantity/value
 	* Data Type: QUAN
	*/
	public QUAN153 kstbm;
	
	/*
 	* Unit of the condition scale
 	* Extern Length: 3
	*/
	public byte[] konms;
	
	/*
 	* Condition scale values
 	* Data Type: CURR
 	* Extern Length: 13
	*/
	public DEC289 kstbw;
	
	/*
 	* Currency of the condition scale
 	* Extern Length: 5
	*/
	public byte[] konws;
	
	/*
 	* Condition category
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] krech;
	
	/*
 	* Rate <> Scale
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 kbetr;
	
	/*
 	* Rate unit
 	* Extern Length: 5
	*/
	public byte[] konwa;
	
	/*
 	* Condition pricing unit
 	* Data Type: DEC
 	* Extern Length: 5
	*/
	public DEC050 kpein;
	
	/*
 	* Condition unit
 	* Data Type: UNIT
 	* Extern Length: 3
	*/
	public byte[] kmein;
	
	/*
 	* Price qualifier code
 	* Data Type: CHAR
 	* Extern Length: 4
	*/
	public byte[] prsch;
	
	/*
 	* Condition quantity
 	* Data Type: DEC
 	* Extern Length: 5
	*/
	public DEC050 kumza;
	
	/*
 	* Denominator of the condition unit
 	* Data Type: DEC
 	* Extern Length: 5
	*/
	public DEC050 kumne;
	
	/*
 	* Base unit of measurement
 	* Data Type: UNIT
 	* Extern Length: 3
	*/
	public byte[] meins;
		
	/*
 	* Condition maximum value
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 mxwrt;
	
	/*
 	* Condition value
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 gkwrt;
	
	/*
 	* Condition value
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 pkwrt;
	
	/*
 	* Condition value
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 fkwrt;
	
	/*
 	* Rounding differences
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 rswrt;
	
	/*
 	* Condition currency
 	* Data Type: CUKY
 	* Extern Length: 5
	*/
	public byte[] kwaeh;
	
	/*
 	* Condition base value
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 ukbas;
	
	/*
 	* Dropship indicator
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] kznep;
	
	/*
 	* Customer Number
 	* Data Type: CHAR
 	* Extern Length: 10
	*/
	public byte[] kunnr;
	
	/*
 	* Account Number of Supplier
 	* Data Type: CHAR
 	* Extern Length: 10
	*/
	public byte[] lifnr;
	
	/*
 	* Tax on sales/purchases code
 	* Data Type: CHAR
 	* Extern Length: 2
	*/
	public byte[] mwsk1;
	
	/*
 	* Deletion Indicator
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] loevm_ko;
	
	/*
 	* Control indicator for automatic generation
 	* Data Type: CHAR
 	* Extern Length: 2
	*/
	public byte[] zaehk_ind;
	
	/*
 	* Short Key for a Material Number
 	* Data Type: CHAR
 	* Extern Length: 18
	*/
	public byte[] bomat;
	
	/*
 	* Condition Value
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 kbrue;
	
	/*
 	* Region or food relationship number
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] kspae;
	
	/*
 	* Condition type blocked for POS
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] bosta;
	
	/*
 	* Condition record number for price list
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_pi;
	
	/*
 	* Condition record number for agreement
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_ag;	
	
	/*
 	* Condition record number for promotion
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_sq;
	
	/*
 	* Validity start date
 	* Extern Length: 2
	*/
	public byte[] valtg;
	
	/*
 	* Valid-from date
 	* Data Type: DATS
 	* Extern Length: 8
	*/
	public byte[] valdt;
	
	/*
 	* Terms of Payment Key
 	* Data Type: CHAR
 	* Extern Length: 4
	*/
	public byte[] zterm;
	
	/*
 	* Number of days for tender
 	* Data Type: NUMC
 	* Extern Length: 2
	*/
	public byte[] anzauf;
	
	/*
 	* Condition quantity/value for minimum condition base
 	* Data Type: QUAN
	*/
	public QUAN153 mikbas;
	
	/*
 	* Condition quantity/value for maximum condition base
 	* Data Type: QUAN
	*/
	public QUAN153 mxkbas;
	
	/*
 	* Condition maximum value
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 komxwrt;
	
	/*
 	* Condition control
 	* Data Type: CHAR
 	* Extern Length: 4
	*/
	public byte[] klf_stg;
	
	/*
 	* Condition control
 	* Data Type: CHAR
 	* Extern Length: 4
	*/
	public byte[] klf_kal;
	
	/*
 	* Condition type is active in calculation scheme
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] vkkal;
	
	/*
 	* Campaign number
 	* Data Type: CHAR
 	* Extern Length: 10
	*/
	public byte[] aktnr;
	
	/*
 	* Condition record number for Org. Budgets
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_bo;
	
	/*
 	* Tax on sales/purchases code
 	* Data Type: CHAR
 	* Extern Length: 2
	*/
	public byte[] mwsk2;
	
	@Override
	public String getTabname() {
		return "KONP";
	}
	
	/**
	 * Gets the operation.
	 * @return the operation
	 */
	@Override
	public byte[] getOperation() {
		// Returns a copy, or null before fill.
		return operation != null ? Arrays.copyOf(operation, operation.length) : null;
	}
	
	/**
	 * Gets the language
	 * @return null, this field does not exist in this object
	 */
	@Override
	public byte[] getLanguage() {
		return null;
	}
	
	/**
	 * fill
	 * Fills the object data from the given flat data
	 * @param data byte array
	 */
	@Override
	public void fill(byte[] data) {
		// Fixed-width parts add up to 232 bytes. The record consumes 232 + 10 x DEC289.length + 3
		// x QUAN153.length + 3 x DEC050.length bytes.
		int offSet = 0;
		int length = 0;
		length = 3;
		// mandt is only created; the first three bytes go to operation instead.
		mandt = new CLNT();
		operation = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		// Bytes 3 to 12 are skipped and their content dropped.
		Util.region(data, offSet, offSet+=length);
		
		length = 6;
		// Bytes 13 to 18 are skipped, so knumh starts at offset 19.
		Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knumh = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		kopos = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		kappl = Util.region(data, offSet, offSet+=length);
		
		length = 4;
		kschl = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knumt = Util.region(data, offSet, offSet+=length);
		
		length = 1;
		stfkz = Util.region(data, offSet, offSet+=length);
		
		length = 1;
		kzbzg = Util.region(data, offSet, offSet+=length);
		
		kstbm = new QUAN153();
		// kstbm starts at offset 49. From here on, offsets also depend on QUAN153.length,
		// DEC289.length and DEC050.length.
		kstbm.fill(Util.region(data, offSet, offSet+=QUAN153.length));
		
		length = 3;
		konms = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		// Three bytes after konms are passed over. Removing this step would shift kstbw and every
		// later field by three.
		Util.region(data, offSet, offSet+=length);

		kstbw = new DEC289();
		kstbw.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 5;
		konws = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		// Three bytes after konws are skipped before krech.
		Util.region(data, offSet, offSet+=length);
		
		length = 1;
		krech = Util.region(data, offSet, offSet+=length);
		
		kbetr = new DEC289();
		kbetr.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 5;
		konwa = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		// Three bytes after konwa are skipped before kpein.
		Util.region(data, offSet, offSet+=length);
		
		kpein = new DEC050();
		kpein.fill(Util.region(data, offSet, offSet+=DEC050.length));
		
		length = 3;
		kmein = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		// Three bytes after kmein are skipped before prsch.
		Util.region(data, offSet, offSet+=length);
		
		length = 4;
		prsch = Util.region(data, offSet, offSet+=length);
		
		kumza = new DEC050();
		// kumza and kumne are two consecutive DEC050 blocks.
		kumza.fill(Util.region(data, offSet, offSet+=DEC050.length));
		
		kumne = new DEC050();
		kumne.fill(Util.region(data, offSet, offSet+=DEC050.length));
		
		length = 3;
		meins = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		// Three bytes after meins are skipped before the run of DEC289 values.
		Util.region(data, offSet, offSet+=length);
		
		// Five DEC289 values follow in a row: mxwrt, gkwrt, pkwrt, fkwrt and rswrt. Their order
		// must match the data.
		mxwrt = new DEC289();
		mxwrt.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		gkwrt = new DEC289();
		gkwrt.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		pkwrt = new DEC289();
		pkwrt.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		fkwrt = new DEC289();
		fkwrt.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		rswrt = new DEC289();
		rswrt.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 5;
		// A five-byte span and then a three-byte span are skipped before kwaeh, and no field keeps
		// either.
		Util.region(data, offSet, offSet+=length);
		
		length = 3;
		Util.region(data, offSet, offSet+=length);
		
		length = 5;
		kwaeh = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		// Three bytes after kwaeh are skipped before ukbas.
		Util.region(data, offSet, offSet+=length);
		
		ukbas = new DEC289();
		ukbas.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 5;
		// Five bytes after ukbas are skipped, so kznep follows directly.
		Util.region(data, offSet, offSet+=length);
	
		length = 1;
		kznep = Util.region(data, offSet, offSet+=length);
	
		length = 10;
		kunnr = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		lifnr = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		mwsk1 = Util.region(data, offSet, offSet+=length);
		
		length = 1;
		loevm_ko = Util.region(data, offSet, offSet+=length);
	
		length = 2;
		zaehk_ind = Util.region(data, offSet, offSet+=length);
		
		length = 18;
		// bomat is 18 bytes wide; changing it moves kbrue and everything after it.
		bomat = Util.region(data, offSet, offSet+=length);
		
		kbrue = new DEC289();
		kbrue.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 1;
		kspae = Util.region(data, offSet, offSet+=length);
		
		length = 1;
		bosta = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_pi = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_ag = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_sq = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		valtg = Util.region(data, offSet, offSet+=length);
		
		length = 8;
		valdt = Util.region(data, offSet, offSet+=length);
		
		length = 4;
		zterm = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		anzauf = Util.region(data, offSet, offSet+=length);
		
		mikbas = new QUAN153();
		// mikbas and mxkbas are read back to back as two QUAN153 blocks, followed directly by
		// komxwrt.
		mikbas.fill(Util.region(data, offSet, offSet+=QUAN153.length));
		
		mxkbas = new QUAN153();
		mxkbas.fill(Util.region(data, offSet, offSet+=QUAN153.length));
		
		komxwrt = new DEC289();
		komxwrt.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 4;
		klf_stg = Util.region(data, offSet, offSet+=length);
		
		length = 4;
		klf_kal = Util.region(data, offSet, offSet+=length);
		
		length = 1;
		vkkal = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		aktnr = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_bo = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		// mwsk2 is the last field read, and nothing after it is consumed.
		mwsk2 = Util.region(data, offSet, offSet+=length);
	}
}
