reg [<width>-1:0] <count> = {<width>{1'b0}};

always @(posedge <clock>)
  if (<reset>)
    <count> <= {<width>{1'b0}};
  else if (<enable>)
    <count> <= <count> + 1'b1;
