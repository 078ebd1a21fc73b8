package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Glossary list built from the raw dico XML. Each item gives one row with its titre, its terme
 * text and a category icon.
 */
public class AllActivity extends Activity {
	private ListView maListViewPerso;
	
		@SuppressWarnings("unchecked")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
	        /*
	         * chargement du fichier XML associe à cette activite
	         */
	        setContentView(R.layout.all);
	        /* 
			 * Orientation selon le capteur
			 */
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	        /*
	         * Garde l'ecran allume
	         */
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        /*
	         *  creation de la liste view
	         */
			maListViewPerso = (ListView) findViewById(R.id.listviewperso);
	        /*
	         *  creation de la ArrayList qui nous permettra de remplire la listViewPerso
	         */
	        ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
	        
	        LinearLayout layout = new LinearLayout(this);
	    	layout.setOrientation(LinearLayout.VERTICAL);

	       
	    	TextView titre[];
	    	TextView terme[];
	    	TextView lettre[];
	    	 
	        // A single try covers the whole parse. Any exception stops the loop, and rows added
	        // before it stay, so the list can be partial, or empty if parsing fails early.
	        //		creation d'un InputStream, lecture du fichier XML, ferme a la fin du try
	        try (InputStream in = getResources().openRawResource(R.raw.dico)) {
	            /**** Creation d'un objet Document pouvant ?tre utulise pour parser l'objet DOM **/
	            // 		Creation d'un DocuemtBuilder via un factory
	            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	            // 		Creation d'un DocuemtBuilder via un objet factory
	            DocumentBuilder db = dbf.newDocumentBuilder();
	            //		Parsing du fichier XML
	            Document doc = db.parse(new InputSource(in));
	            // normalize merges adjacent text nodes, so item(0) of a child list holds the whole
	            // text rather than a fragment.
	            doc.getDocumentElement().normalize();
	           //		Creation d'un objet NodeList qui contient les noeud d'un document XML
	            NodeList nodeList = doc.getElementsByTagName("item");
	           //		initialisation des variable titre et terme
	            titre = new TextView[nodeList.getLength()];
	            terme = new TextView[nodeList.getLength()];
	            lettre = new TextView[nodeList.getLength()];
	            //		remplissage des variables titre et terme
	         for (int i = 0; i < nodeList.getLength(); i++) {
	            //		creation d'un objet node a partir de nodelist
	        	 Node node = nodeList.item(i);	           
	            titre[i] = new TextView(this);
	            terme[i] = new TextView(this);
	            lettre[i] = new TextView(this);
	            Element fstElmnt = (Element) node;
	            NodeList titreList = fstElmnt.getElementsByTagName("titre");
	            // Only the first titre of an item is used. An item without one throws here and
	            // ends the loop.
	            titreList = ((Element) titreList.item(0)).getChildNodes();
	            NodeList termeList = fstElmnt.getElementsByTagName("terme");

	            // The terme element is kept because its category attribute picks the icon.
	            Element termeElement = (Element) termeList.item(0);
	            termeList = termeElement.getChildNodes();
	           // 		extraction du contenu de titre et de terme
	           String Titre = titreList.item(0).getNodeValue();
	           // An empty terme element has no child node and throws here, which stops the list at
	           // that item.
	           String Contenu = termeList.item(0).getNodeValue();	 
	           
	           // 		creation d'un item
	           HashMap<String, String> map = new HashMap<String, String>();
	           map.put("titre", Titre);
	           map.put("contenu", Contenu);
	           // The icon is stored as a resource id in string form, which SimpleAdapter parses
	           // back into an image resource. An absent or unknown category keeps this default.
	           map.put("img", String.valueOf(R.drawable.ic_launcher0));
	           // The checks are independent, but the category values differ, so at most one
	           // replaces the default.
	           if ( (termeElement.getAttribute("category")).equals("gear")){
		           	map.put("img", String.valueOf(R.drawable.gear2));
		           }	
	           if ( (termeElement.getAttribute("category")).equals("knowledge")){
		           	map.put("img", String.valueOf(R.drawable.knowledge1));
		           }
	           if ( (termeElement.getAttribute("category")).equals("real")){
		           	map.put("img", String.valueOf(R.drawable.real3));
		           }
	           if ( (termeElement.getAttribute("category")).equals("technic")){
		           	map.put("img", String.valueOf(R.drawable.technic));
		           }
	           if ( (termeElement.getAttribute("category")).equals("uniform")){
		           	map.put("img", String.valueOf(R.drawable.uniform4));
		           }	           
	           
	           // 		ajout de l'item a l'array list 
	           listItem.add(map);	           
	           }
	        } 
	        catch (Exception e) 
	        {System.out.println("XML Pasing Exception = " + e);}
		    
	        /*
	         *  initialisation de la simpleAdapter (layout, id applicable, from, to)
	         */
	        SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichageitem,
	                                                      
	               new String[] {"img", "titre", "contenu"}, new int[] {R.id.img, R.id.titre, R.id.contenu});

	        /*
	         * l'ajout des donnees de mapping de la mSchedule dans la vue
	         */
	        maListViewPerso.setAdapter(mSchedule);
	}

		/* 
		 * CREATION DU MENU POPUP
		 */
		   @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		        MenuInflater inflater = getMenuInflater();
		        inflater.inflate(R.menu.menu6, menu);
		        return true;
		    }
		   @Override
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
	       // Category and Letter open the other two views of the same glossary.
	       switch (item.getItemId()) {       
	       case R.id.itemHome:
	           Intent monIntent3 = new Intent(this, AirsoftSourceBetaActivity.class);
	           startActivity(monIntent3);
	           return true;
	       case R.id.itemCategory:
	           Intent monIntent1 = new Intent(this, FamilyActivity2.class);
	           startActivity(monIntent1);
	           return true;
	       case R.id.itemLetter:
	           Intent monIntent2 = new Intent(this, Alpha.class);
	           startActivity(monIntent2);
	           return true;
	       case R.id.itemER:
	           Intent myIntent = new Intent(this, UrgentActivity2.class);
	           startActivity(myIntent);
	           return true;
	       default:
	           return super.onMenuItemSelected(featureId, item);
	       }
	   } 
}
