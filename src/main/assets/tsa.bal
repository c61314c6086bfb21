# type|name|parent|left|top|width|height (dip)|properties
Label|Label1|activity|8|20|304|20|text=Services:|textColor=#FFFFFFFF
Spinner|cServList|activity|8|42|304|40
Button|btnTsa|activity|8|90|120|40|text=Scan
Spinner|cStreamTo|activity|136|90|176|40
Label|lbl_StreamURL|activity|8|138|304|25|text=Stream URL: -|textColor=#FFFFFFFF
Label|lblTsaOutput|activity|8|171|304|75|text=Network (NIT): tap here|textColor=#FFFFFFFF
