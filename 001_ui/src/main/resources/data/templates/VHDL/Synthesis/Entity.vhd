library ieee;
use ieee.std_logic_1164.all;

entity <name> is
  port (
    clk  : in  std_logic;
    din  : in  std_logic_vector(7 downto 0);
    dout : out std_logic_vector(7 downto 0)
  );
end entity <name>;

architecture rtl of <name> is
begin
  process (clk)
  begin
    if rising_edge(clk) then
      dout <= din;
    end if;
  end process;
end architecture rtl;
