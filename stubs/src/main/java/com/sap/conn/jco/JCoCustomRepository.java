// Stand-in for the maker's JCo connector (com.sap.conn.jco): a repository filled by the program
// itself instead of by a backend.
package com.sap.conn.jco;

public class JCoCustomRepository extends JCoRepository {

	JCoCustomRepository(String name) {
		super(name);
	}

	public void addFunctionTemplateToCache(JCoFunctionTemplate template) {
		templates.put(template.getName().toUpperCase(), template);
	}

	public void addRecordMetaDataToCache(JCoRecordMetaData recordMetaData) {
		records.put(recordMetaData.getName().toUpperCase(), recordMetaData);
	}
}
